package com.prinolix.qrcode.hunan.huaihua.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Small helpers that need no Context from the caller: they use the system metrics or the
 * application.
 */
public class CommUtils {

    /** dp to whole pixels on this screen. */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A content:// Uri for the file through the app's FileProvider (authority <package>.fileprovider). */
    public static Uri getUriForFile(File file) {
        Context app = application();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }

    /** The running application, as the framework's ActivityThread holds it. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
