package com.valteren.whpe.qrcode.utils

import java.io.File

object PathUtil {
    /** dir and name joined by exactly one separator. */
    @JvmStatic
    fun concatFilePath(dir: String, name: String): String =
        if (dir.endsWith(File.separator)) dir + name else dir + File.separator + name
}
