package com.yd.saas.s2s.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommClickHelper;

import java.io.File;

public class ApkUtils {
    /** Authority of the FileProvider the manifest declares for downloaded APKs. */
    static String authority(Context context) {
        return context.getPackageName() + ".ydsaas.fileprovider";
    }

    /**
     * Reports the install start of the ad's app and hands the APK to the system installer.
     */
    public static void installAPk(Context context, File apk, AdInfoPoJo ad) {
        if (apk == null || !apk.exists()) return;
        CommClickHelper.getInstance().report(context, ad, CommConstant.REPORT_INSTALL_NOTICE);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority(context), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
