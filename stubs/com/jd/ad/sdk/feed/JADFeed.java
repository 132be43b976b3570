// Stand-in for the JD ad SDK: a feed ad the SDK draws itself (a placeholder; a tap is a click).
package com.jd.ad.sdk.feed;

import android.content.Context;

import com.jd.ad.sdk.JADTemplateAd;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed extends JADTemplateAd {
    public JADFeed(Context context, JADSlot slot) {
        super(context, slot);
    }

    public void loadAd(JADFeedListener listener) {
        load(listener, listener::onExposure);
    }

    public JADExtra getExtra() {
        return extra();
    }
}
