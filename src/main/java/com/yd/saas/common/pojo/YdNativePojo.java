/*
 * Base class for one native ad that the app renders itself. Subclasses supply the network-specific
 * rendering, click binding, ad view and custom video. The fields hold the ad's material as it is
 * set, and the listener carries video events back to the app.
 */
package com.yd.saas.common.pojo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One self-rendered native ad as the app draws it: its material, and the calls that bind the
 * app's views to it.
 */
public abstract class YdNativePojo {
    /**
     * These fields are all null, 0 or false until their setters run.
     */
    private String title, desc, btnText, iconUrl, imgUrl, appPage, acType, adOriginName;
    private List<String> imgList;
    private int ecpm;
    private long videoDuration;
    private Bitmap cornerMark;
    private NativeADAppMiitInfo appInfo;
    private VideoEventListener videoEventListener;

    /**
     * Implemented by each subclass. What the draw, click-binding and view calls do depends on the
     * network behind the ad.
     */
    public abstract void render();

    public abstract void bindClickViews(List<View> clickViews);

    public abstract View getAdView();

    public abstract void bindViewGroup(ViewGroup viewGroup);

    /**
     * Implemented by each subclass to give the video the app plays itself, with its reporting
     * hooks.
     */
    public abstract CustomizeVideo getCustomVideo();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAppPage(String appPage) {
        this.appPage = appPage;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public void setAdOriginName(String adOriginName) {
        this.adOriginName = adOriginName;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * ecpm is kept as an int.
     */
    public void setECPM(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCornerMark(Bitmap cornerMark) {
        this.cornerMark = cornerMark;
    }

    /** Both kinds of app info (a network's, or the S2S reply's YdDownloadAppInfo) land here. */
    public void setAppInfo(NativeADAppMiitInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Null until setVideoEventListener is called.
     */
    public VideoEventListener getVideoEventListener() {
        return videoEventListener;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    /**
     * Each callback receives the pojo itself, so one listener can serve several ads.
     */
    public interface VideoEventListener {
        void onVideoStart(YdNativePojo pojo);

        void onVideoComplete(YdNativePojo pojo);

        void onVideoError(YdNativePojo pojo);
    }

    /** A video the app plays itself, and its reports. */
    public interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoStart();

        /**
         * Apart from the auto-start, start, start-error and finish reports, each report carries
         * the playback location where it happened.
         */
        void reportVideoContinue(long location);

        void reportVideoError(long location, int errorCode, int what);

        void reportVideoStartError(int errorCode, int what);

        void reportVideoPause(long location);

        void reportVideoBreak(long location);

        void reportVideoFinish();
    }
}
