/*
 * Shared integer codes and intent-extra keys: report event codes, of which 5 and 7 are sent
 * through CommClickHelper.report, ad-type codes, and the extra names DownloadService reads.
 */
package com.yd.saas.s2s.sdk.util;

public class CommConstant {

    /**
     * 下载开始上报
     */
    public static final int REPORT_DOWNLOAD_START_NOTICE = 4;

    /**
     * 下载完成（拉起安装时）上报
     */
    public static final int REPORT_DOWNLOAD_NOTICE = 5;

    /**
     * 开始安装上报
     */
    public static final int REPORT_INSTALL_NOTICE = 6;

    /**
     * 安装完成时上报
     */
    public static final int REPORT_INSTALL_COMPLETE_NOTICE = 7;

    public static class AdType {

        public static final int BANNER = 1;
        public static final int FLOW = 3;
        public static final int REWARD_VIDEO = 5;
        public static final int ICON = 8;
        public static final int TEMPLATE = 10;
        public static final int DRAW_VIDEO = 12;
        public static final int FULL_VIDEO = 13;
        public static final int VIDEO_CONTENT = 14;

    }

    /**
     * Intent extra keys; the sender must use these same strings for DownloadService to find the
     * URL and the ad.
     */
    public static class DownloadConstants {
        public final static String REPORT_POJO = "pojo";
        public final static String APK_DOWNLOAD_URL = "url";
    }

}
