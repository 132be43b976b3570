/*
 * Keeps downloaded resource files in the app's cache directory, one folder per name.
 * handleDownload fetches each url into a file named from the url's hash, and getDirInAllFilePath
 * lists what has been saved so far. Downloads run asynchronously through YdHttp, and a file gets
 * its final name only once fully written. A listing taken right after handleDownload may therefore
 * miss files still in flight.
 */
package com.yd.saas.base.rest;

import android.content.Context;

import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.config.utils.net.IJsonDataTrans;
import com.yd.saas.config.utils.net.YdHttp;
import com.yd.saas.config.utils.net.bean.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Art the tracker hands out ahead of use (e.g. the red-packet rain), kept in the app's cache
 * folder under one folder per use.
 */
public class PreResManager {
    private static File dir(Context context, String name) {
        // Both methods resolve the folder this same way, so a name given to handleDownload finds
        // its files in getDirInAllFilePath.
        return new File(context.getCacheDir(), "yd_res/" + name);
    }

    /** The paths of the files kept under name; a new list the caller may change. */
    public static List<String> getDirInAllFilePath(Context context, String name) {
        List<String> paths = new ArrayList<>();
        // A null context, or a folder that does not exist (listFiles returns null), gives an empty
        // list.
        File[] files = context == null ? null : dir(context, name).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files are listed; subfolders are skipped.
                if (file.isFile()) paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Fetches each url not yet kept under name. */
    public static void handleDownload(String name, List<String> urls) {
        Context context = DeviceUtil.getContext();
        if (context == null || urls == null) return;
        File dir = dir(context, name);
        // Gives up when the folder is absent and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        for (String url : urls) {
            // The file name is the hex of the url's hashCode, for example a hash of 255 gives
            // "ff", so the same url always maps to the same file.
            File target = new File(dir, Integer.toHexString(url.hashCode()));
            // A url already saved is not fetched again.
            if (target.exists()) continue;
            YdHttp.getFile(url, new IJsonDataTrans<InputStream>() {
                @Override
                public void onSuccess(Response<InputStream> response) {
                    // Bytes go to a ".part" file that is renamed only after a complete copy. A
                    // failed copy deletes it, so the target name only ever appears for a finished
                    // download.
                    File part = new File(dir, target.getName() + ".part");
                    try (InputStream in = response.getDate(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[4096];
                        // Copies in 4096-byte chunks until read returns -1.
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    } catch (Exception e) {
                        LogcatUtil.e("YdSDK-Res", "save " + url + ": " + e);
                        part.delete();
                        return;
                    }
                    part.renameTo(target);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogcatUtil.e("YdSDK-Res", "fetch " + url + ": " + msg);
                }
            });
        }
    }
}
