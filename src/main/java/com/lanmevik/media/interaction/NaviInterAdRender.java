/*
 * Implements the native ad SDK's render interface in two steps. createView builds a view tree once
 * and tags its parts. renderAdView then finds those parts by tag, fills in the title and image
 * from the ad data, and registers the click and close views with the SDK. Both steps share state
 * through the tags and the public iv_native_dislike field, so renderAdView must run after
 * createView on the same instance. The close button and the counter sit in opposite top corners.
 */
package com.lanmevik.media.interaction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws a self-render native ad as an interstitial: a card of chapingSize percent of the screen
 * width on a background dimmed by transparent percent, with a close button (closeSize dp, top left
 * when closePosition is 1) and a countdown of countDown seconds that closes it. With
 * chapingHotZone 1 the whole card is clickable, otherwise only the image.
 */
public class NaviInterAdRender implements WMNativeAdRender {
    private final Activity activity;
    private final int chapingSize;
    private final int countDown;
    private final int closeSize;
    private final int chapingHotZone;
    private final int closePosition;
    private final int transparent;
    /**
     * Set by createView and handed to the SDK as the close view; the timer's onFinish clicks it.
     */
    public ImageView iv_native_dislike;
    /**
     * Created by renderAdView only when countDown is positive, and left null otherwise.
     */
    public CountDownTimer mTimer;

    public NaviInterAdRender(Activity activity, int chapingSize, int countDown, int closeSize, int chapingHotZone, int closePosition, int transparent) {
        this.activity = activity;
        this.chapingSize = chapingSize;
        this.countDown = countDown;
        this.closeSize = closeSize;
        this.chapingHotZone = chapingHotZone;
        this.closePosition = closePosition;
        this.transparent = transparent;
    }

    @Override
    public View createView(Context context, int adPatternType) {
        FrameLayout root = new FrameLayout(context);
        // The alpha is transparent clamped to 0..100 and scaled to 0..255 with integer math, e.g.
        // 60 gives 153, and 150 is clamped to 100 and gives 255.
        root.setBackgroundColor(Color.argb(255 * Math.max(0, Math.min(100, transparent)) / 100, 0, 0, 0));
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setTag("card");
        // Sizes outside 1..100 fall back to 80 percent, e.g. on a 1080 px wide screen 0 or 120
        // gives a card 864 px wide.
        int percent = chapingSize > 0 && chapingSize <= 100 ? chapingSize : 80;
        root.addView(card, new FrameLayout.LayoutParams(PandaUtils.getScreenWidth(context) * percent / 100, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView image = new ImageView(context);
        image.setTag("image");
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setAdjustViewBounds(true);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTag("title");
        title.setTextColor(Color.BLACK);
        title.setPadding(20, 20, 20, 20);
        card.addView(title);
        TextView counter = new TextView(context);
        counter.setTag("counter");
        counter.setTextColor(Color.WHITE);
        // The counter goes to the top end when closePosition is 1 and the top start otherwise, the
        // corner opposite the close button.
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (closePosition == 1 ? Gravity.END : Gravity.START)));
        iv_native_dislike = new ImageView(context);
        iv_native_dislike.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // A closeSize of 0 or less falls back to 24 dp.
        int size = PandaUtils.dip2px(context, closeSize > 0 ? closeSize : 24);
        root.addView(iv_native_dislike, new FrameLayout.LayoutParams(size, size, Gravity.TOP | (closePosition == 1 ? Gravity.START : Gravity.END)));
        return root;
    }

    @Override
    public void renderAdView(View view, WMNativeAdData adData) {
        // These tags were set in createView; a view not built by it would yield nulls here.
        View card = view.findViewWithTag("card");
        ImageView image = view.findViewWithTag("image");
        TextView title = view.findViewWithTag("title");
        final TextView counter = view.findViewWithTag("counter");
        // Falls back to the description when the title is null or empty.
        title.setText(TextUtils.isEmpty(adData.getTitle()) ? adData.getDesc() : adData.getTitle());
        List<ImageView> images = new ArrayList<>();
        images.add(image);
        // Binds the ad's images into the single image view built by createView.
        adData.bindImageViews(activity, images, 0);
        // chapingHotZone 1 makes the whole card the click target; any other value limits clicks to
        // the image. The same one-view list is passed for both view arguments, the second as a
        // copy.
        List<View> clickViews = Collections.singletonList(chapingHotZone == 1 ? card : image);
        adData.bindViewForInteraction(activity, view, clickViews, new ArrayList<>(clickViews), iv_native_dislike);
        if (countDown > 0) {
            mTimer = new CountDownTimer(countDown * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 999 before dividing rounds up, so 4200 ms left shows 5, and a tick
                    // with any time left shows at least 1.
                    counter.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // Closing goes through the same path as a tap on the close button.
                    if (iv_native_dislike != null) iv_native_dislike.performClick();
                }
            };
        }
    }
}
