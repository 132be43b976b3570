/*
 * Downloads an APK in the background from the URL in the intent, then starts installation and
 * waits for it to finish. onHandleIntent resets the redirect budget and opens the connection
 * through innerRequest, which reissues the request on each redirect until a non-redirect response
 * arrives. The body is streamed into the cache directory while a progress notification is updated.
 * After that it reports download completion, calls ApkUtils.installAPk and registers the shared
 * static DownloadAddReceiver so the later install can be reported. On an exception the
 * notification is cancelled and any partial file is deleted.
 */
package com.yd.saas.s2s.sdk.helper.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommClickHelper;
import com.yd.saas.s2s.sdk.helper.CommNotificationHelper;
import com.yd.saas.s2s.sdk.util.ApkUtils;
import com.yd.saas.s2s.sdk.util.CommConstant;
import com.yd.saas.s2s.sdk.util.CommConstant.DownloadConstants;
import com.yd.saas.s2s.sdk.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    /**
     * Redirect hops allowed per download; onHandleIntent resets the counter to this for each
     * intent.
     */
    public final static int MAX_REDIRECTION = 5;

    private static final int BUFFER_SIZE = 10240;

    /**
     * Remaining redirect budget, decremented once per redirect in innerRequest.
     */
    private final AtomicInteger redirectionCount = new AtomicInteger();

    /**
     * Static, so all downloads share one receiver and its single stored ad; a later download
     * replaces the ad through setPoJo.
     */
    private static DownloadAddReceiver adReceiver = new DownloadAddReceiver();

    /**
     * Per-instance flag, so the static receiver is registered at most once while this service
     * instance lives.
     */
    private boolean isRegister = false;

    public DownloadService() {
        super("DownloadService");
    }

    public SSLContext createSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers: the platform's default certificate validation is used
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    /**
     * A contentOffset above zero adds a Range header for resuming; onHandleIntent always passes 0.
     */
    HttpURLConnection innerRequest(Uri url, long contentOffset) throws IOException {
        URL u = new URL(url.toString());
        HttpURLConnection conn;
        if ("https".equals(url.getScheme())) {
            conn = (HttpsURLConnection) u.openConnection();
            SSLContext sslContext = createSSLContext();
            if (sslContext != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
            }
        } else {
            conn = (HttpURLConnection) u.openConnection();
        }
        // HttpURLConnection does not follow redirects that switch between http and https, so those
        // 3xx responses reach the switch below, which follows them by hand.
        conn.setInstanceFollowRedirects(true);
        conn.setUseCaches(false);
        // Asks for an unencoded body so getContentLength matches the bytes read and the percentage
        // stays correct.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        if (contentOffset > 0) {
            conn.setRequestProperty("Range", "bytes=" + contentOffset + "-");
        }
        int responseCode = conn.getResponseCode();
        switch (responseCode) {
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case 307:
                // With a budget of 5 the sixth redirect takes the counter to -1 and aborts with
                // DownloadException.
                if (redirectionCount.decrementAndGet() < 0) {
                    throw new DownloadException(responseCode, "redirects too many times");
                }
                String location = conn.getHeaderField("Location");
                conn.disconnect();

                Uri newUri = Uri.parse(location);
                // The recursion keeps the same offset and ends at the first non-redirect response,
                // which is returned even for error codes; getInputStream then throws for those and
                // the caller's catch block handles it.
                return innerRequest(newUri, contentOffset);
        }

        return conn;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CommNotificationHelper notificationHelper = new CommNotificationHelper(this);
        String url = intent.getStringExtra(DownloadConstants.APK_DOWNLOAD_URL);
        // Reset before the empty-URL check so every intent starts with the full budget.
        redirectionCount.set(MAX_REDIRECTION);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        long total = 0;
        FileOutputStream fileOutputStream = null;
        InputStream in = null;
        File outFile = null;
        try {
            Uri uri = Uri.parse(url);
            URLConnection connection = innerRequest(uri, 0);
            // -1 when the server sends no length; the progress percentage then stays 0.
            long contentLength = connection.getContentLength();
            in = connection.getInputStream();
            outFile = StorageUtils.getCacheDirectory(this);
            // ".../files/game.apk" gives "game.apk"; any URL not ending in .apk is saved as
            // "temp.apk".
            String fileName = url.endsWith(".apk") ? url.substring(url.lastIndexOf("/") + 1, url.length()) : "temp.apk";

            outFile = new File(outFile, fileName);
            // Removes an earlier copy before writing the new one.
            if (outFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                outFile.delete();
            }
            fileOutputStream = new FileOutputStream(outFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            int progress = 0;
            while ((len = in.read(buffer)) != -1) {
                total += len;
                fileOutputStream.write(buffer, 0, len);
                // Integer percentage computed in long so total*100 cannot overflow: 2,500,000 of
                // 10,000,000 bytes gives 25.
                int newProgress = contentLength > 0 ? (int) (total * 100 / contentLength) : 0;
                // Notifies only when the percentage changes, not for every 10 KB buffer.
                if (newProgress != progress) {
                    notificationHelper.updateProgress(newProgress);
                }
                progress = newProgress;
            }
            // Read only after the download completes, so a failed download sends no completion
            // report and leaves the receiver's ad unchanged.
            AdInfoPoJo adInfoPoJo = (AdInfoPoJo) intent.getSerializableExtra(DownloadConstants.REPORT_POJO);
            if (adInfoPoJo != null) {
                if (adReceiver != null) {
                    adReceiver.setPoJo(adInfoPoJo);
                }
                //下载完成上报-接口5
                CommClickHelper.getInstance().report(this, adInfoPoJo, CommConstant.REPORT_DOWNLOAD_NOTICE);
            }
            //拉起安装
            ApkUtils.installAPk(this, outFile, adInfoPoJo);
            notificationHelper.cancel();

            //开启监听
            if (!isRegister && adReceiver != null) {
                adReceiver.registerPackageAdded(getApplicationContext());
                isRegister = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "download apk file error:" + e.getMessage());
            notificationHelper.cancel();
            // fileOutputStream is non-null only once the file was opened, so outFile is set here
            // and only a partly written file is deleted.
            if (fileOutputStream != null) {
                //noinspection ResultOfMethodCallIgnored
                outFile.delete();
            }
        } finally {
            // Runs after success and failure alike; errors while closing are ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
