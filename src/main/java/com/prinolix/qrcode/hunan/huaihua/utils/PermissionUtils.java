/*
 * Checks through ContextCompat whether the app already holds one given permission; it never asks
 * the user or shows a dialog.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /** True when the permission is already granted. */
    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
