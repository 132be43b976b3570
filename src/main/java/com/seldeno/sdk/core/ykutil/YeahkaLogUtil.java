/*
 * Static debug logger for the ad SDK. The public level methods d, e, i, v and w all send their
 * message under the tag yk_AD to log, which does nothing unless isDebug is true. When enabled, log
 * picks an android.util.Log call by comparing the message level with MYLOG_TYPE, then appends the
 * same message to a text file on external storage. The two static SimpleDateFormat objects are
 * shared by every caller and are used only inside the synchronized writeLogtoFile.
 */
package com.seldeno.sdk.core.ykutil;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log统一管理类
 */

public class YeahkaLogUtil {

    /**
     * Off by default; while false, every call through log returns at once, and nothing reaches
     * logcat or the file.
     */
    public static boolean isDebug = false;
    // 打印的类型
    private static char MYLOG_TYPE = 'v';
    private static SimpleDateFormat logfile = new SimpleDateFormat(
            "yyyy-MM-dd");
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    // log日志存放路径
    private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/ykAd/log";

    // log的文件名
    private static String MYLOGFILEName = "Log.txt";

    public static void d(String str) {
        log("yk_AD", str, 'd');
    }

    public static void e(String str) {
        log("yk_AD", str, 'e');
    }

    public static void i(String str) {
        log("yk_AD", str, 'i');
    }

    /**
     * With MYLOG_TYPE at 'v', each level goes to its matching Log method, and a level whose test
     * fails falls through to Log.v. The file write follows the logcat call for every level while
     * isDebug is true.
     */
    private static void log(String tag, String msg, char level) {

        if (isDebug) {
            if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }

    public static void v(String str) {
        log("yk_AD", str, 'v');
    }

    public static void w(String str) {
        log("yk_AD", str, 'w');
    }

    /**
     * Synchronized because SimpleDateFormat is not thread-safe and concurrent appends to the same
     * file would interleave. Each call opens and closes the file and writes one line: timestamp,
     * level, tag and text, separated by four spaces.
     */
    private static synchronized void writeLogtoFile(String logType, String tag, String text) {
        Date date = new Date();
        // 新建或打开日志文件
        String needWriteFiel = logfile.format(date);
        String needWriteMessage = myLogSdf.format(date) + "    " + logType
                + "    " + tag + "    " + text;
        Environment.getExternalStorageDirectory();
        File fileDir = new File(MYLOG_PATH_SDCARD_DIR);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The day's yyyy-MM-dd date is put in front of Log.txt, so a new file starts whenever the
        // date changes.
        File file = new File(fileDir.toString(), needWriteFiel + MYLOGFILEName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }
        // 向文件中写入日志
        // Passing true appends, so earlier lines from the same day are kept.
        try (FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
