/*
 * Turns escaped Unicode text into HTML entities and writes a content string into a minimal UTF-8
 * HTML page on disk. The two creatHtml overloads write the same page skeleton. Only the
 * three-argument overload adds a viewport tag and can place the file under an html subfolder.
 */
package com.valteren.whpe.qrcode.utils

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

/**
 * 将含有富文本标签的内容字符串生成html文件
 */
object RichText2Html {
    /**
     * 对内容做字符串替换，出错时返回空字符串
     *
     * @param content
     * @return 替换后的内容
     */
    fun transContent(content: String): String {
        return try {
            content.replace(Regex("\\\\u([0-9a-f]{3,4})", RegexOption.IGNORE_CASE), "&#x$1;")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 创建路径为：路径/html/文件名.html
     * @param dir 路径，为空时直接使用文件名
     * @param filename 文件名
     * @param content 写入body中的内容
     * @return 文件的绝对路径
     */
    fun creatHtml(dir: String, filename: String, content: String): String {
        var folder: File? = null
        // With an empty dir, the file name is resolved relative to the process's working
        // directory, as in the two-argument overload.
        if (dir.isNotEmpty()) {
            folder = File(PathUtil.concatFilePath(dir, "html"))
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }
        var file: File
        file = if (folder != null) {
            File(folder, "$filename.html")
        } else {
            File("$filename.html")
        }
        // FileOutputStream truncates any existing file of the same name, and use closes the stream
        // even if a write throws.
        FileOutputStream(file).use { outputStream ->
            val charset = Charset.forName("utf-8")
            outputStream.write("<!DOCTYPE html>\n\n".toByteArray(charset))
            outputStream.write("<html>\n".toByteArray(charset))
            outputStream.write("<head lang=\"en\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n".toByteArray(charset))
            outputStream.write("<meta name=\"viewport\" content=\"width=750,user-scalable=yes,initial-scale=0.5,minimum-scale=0.5\"></head>\n".toByteArray(charset))
            outputStream.write("<body>".toByteArray(charset))
            // Content is written as-is with no escaping, so any tags in it become page markup.
            outputStream.write(content.toByteArray(charset))
            outputStream.write("</body>\n".toByteArray(charset))
            outputStream.write("</html>".toByteArray(charset))
        }
        return file.absolutePath
    }

    /**
     * 创建路径为：文件名.html
     * @param filename 文件名
     * @param content 写入body中的内容
     * @return 文件的绝对路径
     */
    fun creatHtml(filename: String, content: String): String {
        val file = File("$filename.html")
        FileOutputStream(file).use { outputStream ->
            val charset = Charset.forName("utf-8")
            outputStream.write("<!DOCTYPE html>\n\n".toByteArray(charset))
            outputStream.write("<html>\n".toByteArray(charset))
            outputStream.write("<head lang=\"en\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n".toByteArray(charset))
            outputStream.write("</head>\n".toByteArray(charset))
            outputStream.write("<body>".toByteArray(charset))
            outputStream.write(content.toByteArray(charset))
            outputStream.write("</body>\n".toByteArray(charset))
            outputStream.write("</html>".toByteArray(charset))
        }
        return file.absolutePath
    }
}
