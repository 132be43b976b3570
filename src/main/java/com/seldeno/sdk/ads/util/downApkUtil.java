/*
 * Starts an APK download through the SDK's HTTP helper. When the listener reports success with a
 * file path, it wraps that path in a FileProvider content URI and launches the package installer
 * on it. Progress is ignored and failures are only logged.
 */
package com.seldeno.sdk.ads.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.seldeno.sdk.core.pi.OnYKDownloadListener;
import com.seldeno.sdk.core.ykutil.YKHttpRequestUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.io.File;

/**
 * Downloads an ad's APK into the app's files and opens the system installer on it.
 */
public class downApkUtil {
    private final Context context;

    public downApkUtil(Context context) {
        // The application context is kept so the helper does not hold the caller's screen while
        // the download runs.
        this.context = context.getApplicationContext();
    }

    public void downLoadApk(String url) {
        YKHttpRequestUtil.downloadApk(context, url, new OnYKDownloadListener() {
            @Override
            public void onDownloadStart(String hash) {
                YeahkaLogUtil.d("apk download start : " + hash);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(String path) {
                install(new File(path));
            }

            @Override
            public void onDownloadFailed() {
                YeahkaLogUtil.e("apk download failed : " + url);
            }
        });
    }

    private void install(File apk) {
        // The authority is the host package name plus a fixed suffix, so it must match a provider
        // declared with that authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".seldeno.fileprovider", apk);
        // NEW_TASK is needed because an application context starts the activity; the read grant
        // lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
