package com.yd.saas.api.mixNative;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The views a self-rendered ad binds: each click view (added call by call), the call-to-action
 * view, the close view and the main image.
 */
public class NativePrepareInfo {
    private Activity activity;
    private View closeView;
    private View ctaView;
    private ImageView imageView;
    private final List<View> clickViews = new ArrayList<>();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Adds the views; nulls are skipped. */
    public void setClickView(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null && !clickViews.contains(view)) clickViews.add(view);
        }
    }

    /** The click views and the call-to-action view, each once. */
    public List<View> getAllClickViews() {
        List<View> all = new ArrayList<>(clickViews);
        if (ctaView != null && !all.contains(ctaView)) all.add(ctaView);
        return all;
    }
}
