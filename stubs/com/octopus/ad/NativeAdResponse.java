// Stand-in for the Octopus ad SDK: a loaded native ad (a placeholder: a title, no images).
package com.octopus.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class NativeAdResponse {
    private final String slotId;

    NativeAdResponse(String slotId) {
        this.slotId = slotId;
    }

    public int getPrice() {
        return 0;
    }

    public String getTitle() {
        return "Octopus ad " + slotId;
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    public Bitmap getLogo(Context context) {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(0x00, 0x89, 0x7B));
        return logo;
    }

    /** Draws the ad into the container itself; a tap is a click. */
    public void bindView(ViewGroup container, NativeAdEventListener listener) {
        View view = OctopusAds.placeholder(container.getContext(), slotId);
        view.setOnClickListener(v -> listener.onAdClick());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdPlaceholder.onShown(container, listener::onADExposed);
    }

    /** The app drew the ad in container; taps on the click views are clicks. */
    public void bindUnifiedView(ViewGroup container, List<View> clickViews, NativeAdEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        AdPlaceholder.onShown(container, listener::onADExposed);
    }
}
