/*
 * Wraps an already rendered ad view in a dialog: onCreate moves the view into the dialog's window
 * and stretches that window over the whole screen with a transparent background.
 */
package com.lanmevik.media.interaction;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Shows a rendered native interstitial full screen; only its own close button closes it. */
public class PandaNativeInterDialog extends Dialog {
    private final View adView;

    public PandaNativeInterDialog(Activity activity, View adView) {
        super(activity);
        this.adView = adView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, and setContentView throws if the ad view still sits in
        // the layout it was rendered into, so the view is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        setContentView(adView);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
