/*
 * Sends tracking requests for app download and install events, and starts the APK download service
 * for an ad. report picks one of four URL lists on the AdInfoPoJo by event code and writes that
 * event's action number into each stored URL. It then fills in the click id and a timestamp on a
 * copy of each URL and issues a GET for it. Because the action id is written back into the ad's
 * own list, a later report for the same event finds that macro already filled. One shared instance
 * is obtained through getInstance.
 */
package com.yd.saas.s2s.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.config.http.HttpCallbackStringListener;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.s2s.sdk.helper.download.DownloadService;
import com.yd.saas.s2s.sdk.util.CommConstant;

import java.util.ArrayList;
import java.util.List;

public class CommClickHelper {

    private static CommClickHelper sInstance;

    /**
     * Created on the first call and reused afterwards; an instance has no state of its own, so the
     * result depends only on the arguments.
     */
    public static CommClickHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommClickHelper.class) {
                sInstance = new CommClickHelper();
            }
        }
        return sInstance;
    }

    /**
     * The Intent targets DownloadService through the application context. The ad travels as a
     * Serializable extra, so the service receives a copy in which transient fields such as
     * permission_list are null.
     */
    private void goToDownload(Context context, String url, AdInfoPoJo info) {
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("pojo", info);
        context.startService(intent);
    }


    /**
     * 上报地址的宏替换：替换动作ID __ACTION_ID__
     */
    private String interactionMacroReplace(String url, int action, String downloadApkPath) {
        // replaceAll takes a regex. The macro has no metacharacters and the replacement is only
        // digits, so it is replaced literally. downloadApkPath is not used.
        url = url.replaceAll("__ACTION_ID__", String.valueOf(action));
        return url;
    }

    /**
     * A null or empty clickId removes the __CLICK_ID__ macro entirely, and __TS__ becomes the
     * current time in milliseconds, read again for each URL sent.
     */
    private String interactionMacroReplace(String url, String clickId) {
        url = url.replaceAll("__CLICK_ID__", TextUtils.isEmpty(clickId) ? "" : clickId)
                .replaceAll("__TS__", String.valueOf(System.currentTimeMillis()));
        return url;
    }


    /**
     * A null or empty URL is ignored and no service is started; the URL is passed apart from the
     * ad, so it need not equal download_url.
     */
    public void downloadAPK(Context context, AdInfoPoJo pojo, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        goToDownload(context, downloadUrl, pojo);
    }


    /**
     * Logs the event code, then behaves like the four-argument version with an empty APK path.
     */
    public void report(Context context, final AdInfoPoJo data, int what) {
        LogcatUtil.d("YdSDK-Download", "what:" + what);
        report(context, data, what, "");
    }



    /**
     * A null context or ad returns before anything is read. An unknown event code matches no case,
     * leaves urls null and sends nothing.
     */
    public void report(Context context, final AdInfoPoJo data, int what, String downloadApkPath) {
        if (data == null || context == null) return;
        List<String> urls = null;
        LogcatUtil.i("上报" + what);
        // Each case maps an event to an action number: download start 5, install start 6, install
        // complete 7 and download complete 7. For example, a stored download-start URL ending in
        // "act=__ACTION_ID__" becomes "act=5" and stays that way in the list.
        switch (what) {
            // 安装开始上报
            case CommConstant.REPORT_INSTALL_NOTICE:
                if (data.install_start_notice_urls != null) {
                    for (int i = 0; i < data.install_start_notice_urls.size(); i++) {
                        String str = data.install_start_notice_urls.get(i);
                        // The rewritten URL replaces the stored entry, so this changes the ad
                        // object itself. The list must therefore be mutable, which the default
                        // ArrayList is.
                        data.install_start_notice_urls.set(i, interactionMacroReplace(str,
                                6, downloadApkPath));
                    }
                    data.install_start_notice_urls = (ArrayList) data.install_start_notice_urls;
                }
                urls = data.install_start_notice_urls;
                break;
            // 安装完成上报
            case CommConstant.REPORT_INSTALL_COMPLETE_NOTICE:
                if (data.install_end_notice_urls != null) {
                    for (int i = 0; i < data.install_end_notice_urls.size(); i++) {
                        String str = data.install_end_notice_urls.get(i);
                        data.install_end_notice_urls.set(i, interactionMacroReplace(str,
                                7, downloadApkPath));
                    }
                    data.install_end_notice_urls = (ArrayList) data.install_end_notice_urls;
                }
                urls = data.install_end_notice_urls;
                break;
            // 下载开始上报
            case CommConstant.REPORT_DOWNLOAD_START_NOTICE:
                if (data.download_start_notice_urls != null) {
                    for (int i = 0; i < data.download_start_notice_urls.size(); i++) {
                        String str = data.download_start_notice_urls.get(i);
                        data.download_start_notice_urls.set(i, interactionMacroReplace(str,
                                5, downloadApkPath));
                    }
                    data.download_start_notice_urls = (ArrayList) data.download_start_notice_urls;
                }
                urls = data.download_start_notice_urls;
                break;

            // 下载上报
            case CommConstant.REPORT_DOWNLOAD_NOTICE:
                if (data.download_notice_urls != null) {
                    for (int i = 0; i < data.download_notice_urls.size(); i++) {
                        String str = data.download_notice_urls.get(i);
                        data.download_notice_urls.set(i, interactionMacroReplace(str,
                                7, downloadApkPath));
                    }
                    data.download_notice_urls = (ArrayList) data.download_notice_urls;
                }
                urls = data.download_notice_urls;
                break;

        }

        // 上报
        if (urls == null) return;
        // Click id and timestamp are substituted only in a local copy, so the stored URL keeps
        // those macros for the next send. The callbacks are empty, so a failed request is neither
        // retried nor logged here.
        for (int i = 0; i < urls.size(); i++) {
            String url = interactionMacroReplace(urls.get(i), data.clickId);
            AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
                @Override
                public void onSuccess(String response) {
                }
                @Override
                public void onError(Exception err) {
                }
                @Override
                public void onJump(String redirectedUrl) {
                }
            });
        }
    }
}
