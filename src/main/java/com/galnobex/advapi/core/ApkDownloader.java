/*
 * Copies a URL into the app's external Downloads directory on a pool thread, then on the main
 * thread tells the listener the download finished and opens the system installer on the file
 * through a FileProvider URI. Before opening it, install reads the package name out of the archive
 * and registers a PACKAGE_ADDED receiver for that name. The receiver is kept in the static PENDING
 * map, so a second install of the same package unregisters the earlier receiver. onInstallFinish
 * fires when that package is added, or on any added package when the name could not be read. A
 * failed download only logs; the listener then gets onDownloadStart and nothing more.
 */
package com.galnobex.advapi.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.galnobex.advapi.core.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads an APK into the app's external files (Download/), hands it to the installer through
 * SSFileProvider, and tells its listener when the download and the install start and finish.
 */
public class ApkDownloader {

    public interface DownloadListener2 {
        void onDownloadStart();

        void onDownloadFinish();

        void onInstallStart();

        void onInstallFinish();
    }

    private final Context context;
    private final DownloadListener2 listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the worker thread clears it while the main thread reads it through
     * isDownloading.
     */
    private volatile boolean downloading;
    /** Package-added receivers still waiting, by expected package; a new install of that package replaces its one. */
    private static final Map<String, BroadcastReceiver> PENDING = new HashMap<>();

    public ApkDownloader(Context context, DownloadListener2 listener) {
        // Prefers the application context, so the receiver registered in install is held by the
        // application rather than by an Activity passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void download(final String url, final String fileName) {
        // Set before the task is queued, so an isDownloading check right after this call already
        // sees true.
        downloading = true;
        listener.onDownloadStart();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The file name is used as given; an existing file with that name is overwritten
                // by FileOutputStream.
                final File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                boolean ok = false;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    ok = true;
                } catch (Exception e) {
                    Logger.error("download " + url + " failed: " + e);
                }
                // Cleared on success and on failure, before the main-thread post, so another
                // download may start while the install is still pending.
                downloading = false;
                if (ok) {
                    // install registers a receiver, calls the listener and starts an Activity, so
                    // it runs on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFinish();
                            install(apk);
                        }
                    });
                }
            }
        });
    }

    private void install(File apk) {
        String expected = null;
        try {
            // Reads the archive's manifest; a null result or an exception leaves expected null.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
            expected = info == null ? null : info.packageName;
        } catch (Exception ignored) {
        }
        final String packageName = expected;
        // Keeps at most one receiver per package, unregistering the previous one so it cannot fire
        // as well. Archives whose name could not be read share the null key, so they replace each
        // other too.
        BroadcastReceiver old = PENDING.remove(packageName);
        if (old != null) {
            context.unregisterReceiver(old);
        }
        BroadcastReceiver added = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // With no expected name any added package counts; otherwise the intent data is
                // package:<name>, and its scheme-specific part must equal the expected name.
                if (packageName == null || (data != null && packageName.equals(data.getSchemeSpecificPart()))) {
                    context.unregisterReceiver(this);
                    // Removes the map entry only if it still points to this receiver, so a newer
                    // receiver for the same package stays listed.
                    if (PENDING.get(packageName) == this) {
                        PENDING.remove(packageName);
                    }
                    listener.onInstallFinish();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // From API 33 the flag that lets the receiver get this system broadcast is passed
        // explicitly; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(added, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(added, filter);
        }
        PENDING.put(packageName, added);
        // The authority is the app's package name plus ".galnobex.fileprovider"; getUriForFile
        // throws unless a FileProvider with that authority covering this directory is declared.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".galnobex.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK because the context may be the application rather than an Activity; the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        listener.onInstallStart();
        context.startActivity(intent);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity; then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
