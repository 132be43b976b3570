package com.yd.saas.config.utils;

import java.io.File;

public class FileHelper {
    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }
}
