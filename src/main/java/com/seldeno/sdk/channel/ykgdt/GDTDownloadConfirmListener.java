/*
 * Responds to the ad SDK's download-confirmation request by showing a
 * DownloadApkConfirmDialogWebView for the given activity and URL, and hands the SDK's callback
 * over to that dialog.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 下载二次确认弹窗
 */
class GDTDownloadConfirmListener implements DownloadConfirmListener {

    @Override
    public void onDownloadConfirm(Activity activity, int i, String url, DownloadConfirmCallBack downloadConfirmCallBack) {
        new DownloadApkConfirmDialogWebView(activity, url, downloadConfirmCallBack).show();
    }

}
