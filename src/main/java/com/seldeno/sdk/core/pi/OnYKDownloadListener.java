package com.seldeno.sdk.core.pi;

/**
 * Progress of one file download.
 */
public interface OnYKDownloadListener {
    void onDownloadStart(String hash);

    void onDownloading(int progress);

    void onDownloadSuccess(String path);

    void onDownloadFailed();
}
