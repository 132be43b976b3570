// Stand-in for the JD ad SDK: what the feed and splash ads, which the SDK draws itself, share: a load into a placeholder view.
package com.jd.ad.sdk;

import android.content.Context;
import android.widget.TextView;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import standin.AdPlaceholder;

public abstract class JADTemplateAd {
    protected final JADSlot slot;
    private Context context;
    private JADExtra extra;

    protected JADTemplateAd(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** A tap on the placeholder is a click; onShown runs when it is first on screen. */
    protected void load(JADTemplateListener listener, Runnable onShown) {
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
            AdPlaceholder.onShown(view, onShown);
            listener.onRenderSuccess(view);
        });
    }

    protected JADExtra extra() {
        return extra;
    }

    public void destroy() {
        context = null;
    }
}
