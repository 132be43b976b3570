// Stand-in for the JD ad SDK: a native ad whose content the app draws.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.JADAds;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class JADNative {
    private final JADSlot slot;
    private final List<JADMaterialData> dataList = new ArrayList<>();
    private JADExtra extra;

    public JADNative(JADSlot slot) {
        this.slot = slot;
    }

    public void loadAd(JADNativeLoadListener listener) {
        JADAds.MAIN.post(() -> {
            String noFill = JADAds.noFill(slot);
            if (noFill != null) {
                listener.onLoadFailure(20001, noFill);
                return;
            }
            // Each load gives a price of 0 here, where the JD SDK reports the ad's bid price.
            extra = new JADExtra();
            dataList.clear();
            // Any slot with an id fills at once with one title-only item, without the network
            // request and possible no-fill of the real SDK.
            dataList.add(new JADMaterialData(slot.getSlotID()));
            listener.onLoadSuccess();
        });
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    /** Taps on the click and creative views are clicks; exposure comes when the ad view is on screen. */
    public void registerNativeView(Activity activity, ViewGroup adView, List<View> clickViews, List<View> creativeViews, JADNativeInteractionListener listener) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) views.addAll(clickViews);
        if (creativeViews != null) views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(listener::onClick);
        }
        AdPlaceholder.onShown(adView, listener::onExposure);
    }

    public void destroy() {
        dataList.clear();
    }
}
