// Stand-in for the JD ad SDK: a feed ad the SDK draws itself (a placeholder; a tap is a click).
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.widget.TextView;

import com.jd.ad.sdk.JADAds;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import standin.AdPlaceholder;

public class JADFeed {
    private final JADSlot slot;
    private Context context;
    private JADExtra extra;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        JADAds.MAIN.post(() -> {
            if (context == null) return;
            String noFill = JADAds.noFill(slot);
            if (noFill != null) {
                listener.onLoadFailure(20001, noFill);
                return;
            }
            extra = new JADExtra();
            listener.onLoadSuccess();
            TextView view = JADAds.placeholder(context, "JD " + slot.getSlotID());
            view.setOnClickListener(v -> listener.onClick());
            AdPlaceholder.onShown(view, listener::onExposure);
            listener.onRenderSuccess(view);
        });
    }

    public JADExtra getExtra() {
        return extra;
    }

    public void destroy() {
        context = null;
    }
}
