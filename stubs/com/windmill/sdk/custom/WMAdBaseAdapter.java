// Stand-in for the WindMill mediation SDK: what every custom network adapter shares with its host.
package com.windmill.sdk.custom;

import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;

public abstract class WMAdBaseAdapter {
    /** How the host hears an adapter: "load", "bid", "fail", "show", "click", "close" or "error", always on the main thread. */
    public interface Host {
        void onAdapterEvent(String event, Object arg);
    }

    private Host host;
    private int biddingType;
    private int channelId;
    private AdInfo adInfo;

    /** Called by the host right after it creates the adapter by its class name. */
    public final void attach(Host host, int biddingType, int channelId, AdInfo adInfo) {
        this.host = host;
        this.biddingType = biddingType;
        this.channelId = channelId;
        this.adInfo = adInfo;
    }

    public abstract boolean isReady();

    public abstract void destroyAd();

    public void notifyBiddingResult(boolean win, String price) {
    }

    public int getBiddingType() {
        return biddingType;
    }

    public int getChannelId() {
        return channelId;
    }

    public AdInfo getAdInFo() {
        return adInfo;
    }

    public void callLoadFail(WMAdapterError error) {
        event("fail", error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        event("bid", price);
    }

    protected final void event(String name, Object arg) {
        Host h = host;
        if (h == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            h.onAdapterEvent(name, arg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> h.onAdapterEvent(name, arg));
        }
    }
}
