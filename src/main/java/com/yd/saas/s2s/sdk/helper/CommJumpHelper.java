/*
 * Decides where a click on an S2S ad leads and opens it. jump tries the deeplink first and stops
 * there only if the system starts an activity for it. Otherwise an app ad with a download URL is
 * downloaded, with the tip dialog first when the ad asks for one. Any other ad with a click URL
 * opens in the in-app web page. Each deeplink attempt, success or failure is tracked, and
 * dp_result and dp_reason are set before the matching report, so its macros carry them.
 */
package com.yd.saas.s2s.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yd.saas.common.widget.h5.YdH5Activity;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.s2s.sdk.util.CommConstant;

/**
 * Opens what a clicked S2S ad points at: its deeplink first, then for an app ad the download (with
 * the tip dialog when the ad asks for it), else its landing page in YdH5Activity.
 */
public class CommJumpHelper {
    private static final String TAG = "YdSDK-S2S-Jump";
    private static volatile CommJumpHelper sInstance;

    /**
     * Lazy singleton with double-checked locking; the field is volatile so other threads see the
     * finished instance.
     */
    public static CommJumpHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommJumpHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommJumpHelper();
                }
            }
        }
        return sInstance;
    }

    public void jump(Context context, AdInfoPoJo ad) {
        if (context == null || ad == null) return;
        // A failed deeplink falls through to download or the landing page.
        if (!TextUtils.isEmpty(ad.deep_url) && openDeeplink(context, ad)) {
            return;
        }
        if (ad.isAppAd() && !TextUtils.isEmpty(ad.download_url)) {
            if (ad.isShowDownloadDialog) {
                try {
                    // The dialog gets download as its action; the early return leaves the download
                    // to it.
                    new DownloadTipDialog(context, ad, () -> download(context, ad)).show();
                    return;
                } catch (RuntimeException e) {
                    // A non-activity context cannot hold a dialog: download without it.
                    LogcatUtil.e(TAG, "download tip: " + e);
                }
            }
            download(context, ad);
            return;
        }
        // With no deeplink, no download and no click URL, the click opens nothing.
        if (!TextUtils.isEmpty(ad.click_url)) {
            YdH5Activity.launch(context, ad.click_url);
        }
    }

    private boolean openDeeplink(Context context, AdInfoPoJo ad) {
        // The attempt is reported before dp_result is set, so its macro carries whatever value the
        // ad held before.
        CommReportHelper.send(ad, ad.dp_attempt_notice_urls);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.deep_url));
            // The new-task flag lets this start from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ad.dp_result = 1;
            CommReportHelper.send(ad, ad.deeplink_notice_urls);
            return true;
        } catch (Exception e) {
            // Any failure to start the activity, including no app for the link, counts as a
            // failure with reason 1.
            ad.dp_result = 0;
            ad.dp_reason = 1;
            CommReportHelper.send(ad, ad.dpfail_notice_urls);
            return false;
        }
    }

    private void download(Context context, AdInfoPoJo ad) {
        CommClickHelper.getInstance().report(context, ad, CommConstant.REPORT_DOWNLOAD_START_NOTICE);
        CommClickHelper.getInstance().downloadAPK(context, ad, ad.download_url);
    }
}
