/*
 * Identifies gif, png, jpg or webp from a file's leading bytes by comparing them against fixed
 * prefixes in order. Anything unmatched, or a null array, gives an empty string.
 */
package com.yd.saas.common.util;

/**
 * Tells an image's type from its first bytes.
 */
public class FileTypeUtils {
    public static String getFileType(byte[] head) {
        if (head == null) return "";
        if (startsWith(head, 'G', 'I', 'F', '8')) return "gif";
        if (startsWith(head, 0x89, 'P', 'N', 'G')) return "png";
        if (startsWith(head, 0xFF, 0xD8, 0xFF)) return "jpg";
        if (startsWith(head, 'R', 'I', 'F', 'F')) return "webp";
        return "";
    }

    private static boolean startsWith(byte[] data, int... prefix) {
        // A head shorter than the prefix cannot match, which also keeps the loop inside the array.
        if (data.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            // Bytes are signed in Java, so masking is needed: (byte) 0x89 is -119, and -119 & 0xFF
            // gives 137, which equals the int 0x89.
            if ((data[i] & 0xFF) != prefix[i]) return false;
        }
        return true;
    }
}
