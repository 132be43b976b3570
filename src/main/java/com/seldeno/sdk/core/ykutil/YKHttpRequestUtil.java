/*
 * Downloads an APK or video file asynchronously and reports the start, progress, cache hits,
 * success and failure to an OnYKDownloadListener. downloadApk and downloadVideo both delegate to
 * download. download names the local file by a key derived from the final URL after redirects, so
 * the same resource always maps to the same file name. An APK is written under a partial name and
 * renamed to a completed name once fully read, while a video keeps a single name. A local file
 * whose length equals the server's Content-Length is reused without reading the body.
 */
package com.seldeno.sdk.core.ykutil;

import android.content.Context;

import com.seldeno.sdk.core.net.YeahkaNetHelper;
import com.seldeno.sdk.core.pi.OnYKDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class YKHttpRequestUtil {
    /**
     * Both folders are created beneath the app's external files directory by
     * YKAndroidUtil.isExistDir.
     */
    public final static String APK_PATH = "/aggsdk_down/";
    public final static String VIDEO_PATH = "/aggsdk_video/cache";
    public final static int DOWNLOAD_TYPE_APK = 0;
    public final static int DOWNLOAD_TYPE_VIDEO = 1;
    /**
     * A finished APK is named key + "true.apk" and a partial one key + ".apk". The empty video
     * suffixes make the partial and completed video files the same path.
     */
    private final static String COMPLETE_APK_SUFFIX = "true.apk";
    private final static String COMPLETE_VIDEO_SUFFIX = "";
    //不完整apk后缀
    private final static String TEMP_APK_SUFFIX = ".apk";
    private final static String TEMP_VIDEO_SUFFIX = "";

    private static void isDownLoaded(String apkName) {
    }

    public static void downloadApk(Context context, String path, final OnYKDownloadListener listener) {
        download(context, path, listener, DOWNLOAD_TYPE_APK);
    }

    public static void downloadVideo(Context context, String path, final OnYKDownloadListener listener) {
        download(context, path, listener, DOWNLOAD_TYPE_VIDEO);
    }

    /**
     * 下载文件
     * @param context
     * @param path 网络路径
     * @param listener
     * @param type 文件类型：DOWNLOAD_TYPE_APK、DOWNLOAD_TYPE_VIDEO
     */
    public static void download(Context context, String path, final OnYKDownloadListener listener, int type) {

        // enqueue returns immediately, and both callbacks run on OkHttp's background threads, so
        // every listener call arrives off the main thread.
        Request request = YeahkaNetHelper.buildMyRequest(path);
        YeahkaNetHelper.getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        YeahkaLogUtil.d("download onFailure " + e.getLocalizedMessage());
                        listener.onDownloadFailed();
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        Request originRequest = call.request();
                        // response.request() is the last request after any redirects, so the key
                        // follows the final URL rather than path. onDownloadStart receives the key
                        // even when the status later turns out not to be 200.
                        HttpUrl redirectUrl = response.request().url();
                        final String hashCode = YKStringUtil.pathToIntMD5(redirectUrl.toString());
                        listener.onDownloadStart(hashCode);
                        YeahkaLogUtil.d("real download path : " + redirectUrl);
                        if (response.code() == 200) {
                            InputStream is = null;
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;
                            // 储存下载文件的目录
                            String dir = "";
                            String playCacheStr = "";
                            String completeStr = "";
                            switch (type) {
                                case DOWNLOAD_TYPE_APK: {
                                    dir = YKAndroidUtil.isExistDir(context, YKHttpRequestUtil.APK_PATH);
                                    playCacheStr = TEMP_APK_SUFFIX;
                                    completeStr = COMPLETE_APK_SUFFIX;
                                }
                                break;
                                case DOWNLOAD_TYPE_VIDEO: {
                                    dir = YKAndroidUtil.isExistDir(context, YKHttpRequestUtil.VIDEO_PATH);
                                }
                                    break;
                            }
                            File tempFile = null;
                            File completeFile = null;
                            try {
                                is = response.body().byteStream();
                                // contentLength is -1 when the server omits the length, so neither
                                // cache check can then match a real file.
                                long total = response.body().contentLength();
                                tempFile = new File(dir, hashCode + playCacheStr);
                                // For an APK, this reuses a partial-named file that already has
                                // the full length. For a video, it is the only cache check that
                                // can match.
                                if (tempFile.exists() && tempFile.length() == total) {
                                    listener.onDownloading(100);
                                    listener.onDownloadSuccess(tempFile.getPath());
                                    YeahkaLogUtil.d("use cache file");
                                    return;
                                }
                                completeFile = new File(dir, hashCode + completeStr);
                                if (completeFile.exists() && completeFile.length() == total) {
                                    listener.onDownloading(100);
                                    listener.onDownloadSuccess(completeFile.getPath());
                                    YeahkaLogUtil.d("use cache file apk ");
                                    return;
                                }

                                // FileOutputStream truncates any shorter leftover file of the same
                                // name, so a retry rewrites from byte zero.
                                fos = new FileOutputStream(tempFile);
                                long sum = 0;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    // Worked example: with total 4096, the first 2048-byte read
                                    // gives sum 2048 and progress 50, and the final read gives
                                    // 100.
                                    int progress = (int) (sum * 1.0f / total * 100);
                                    listener.onDownloading(progress);
                                }
                                fos.flush();
                                switch (type) {
                                    case DOWNLOAD_TYPE_APK:
                                        // A stale completed file is removed first so that the
                                        // freshly written partial file can take its name.
                                        if (completeFile.exists()) {
                                            completeFile.delete();
                                        }
                                        tempFile.renameTo(completeFile);
                                        listener.onDownloadSuccess(completeFile.getPath());
                                        break;
                                    case DOWNLOAD_TYPE_VIDEO: {
                                        listener.onDownloadSuccess(tempFile.getPath());
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                YeahkaLogUtil.d("Exception onFailure  " + e.getLocalizedMessage());
                                listener.onDownloadFailed();
                                // Deleting the partial file after any read or write failure keeps
                                // a later call from treating a truncated file as a cache hit.
                                if (tempFile != null) {
                                    tempFile.delete();
                                }
                            } finally {
                                // This block also runs after the cache-hit returns above, so the
                                // unread body stream is closed there too.
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    YeahkaLogUtil.e("download end with error : " + e.toString());
                                }
                            }
                        } else {
                            // Non-200 responses close the response here, since no body stream is
                            // opened for them.
                            response.close();
                            listener.onDownloadFailed();
                        }
                    }
                });
    }
}
