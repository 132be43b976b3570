/*
 * Each configuration setter only stores state and returns this for chaining; nothing appears until
 * start(). start() rebuilds the dots, installs a fresh adapter over the image list and schedules
 * the advance runnable on this view's message queue. Each page is an ImageView filled by the
 * configured loader, and selecting a page moves the selected dot. Rotation stops when the view
 * leaves the window, and only another start() resumes it.
 */
package com.lanmevik.media.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanmevik.media.view.banner.loader.YTImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A rotating image banner: one page per image, advancing every delay time and wrapping round,
 * with a row of dots at the bottom (indicator gravity 5 left, 7 right, otherwise centred).
 */
public class YTBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<String> images = new ArrayList<>();
    private YTImageLoader imageLoader;
    private OnYTBannerListener listener;
    private int delayTime = 3000;
    /**
     * Reposts itself while there are at least two images; the modulo wraps, so with 3 images page
     * 2 moves to (2 + 1) % 3 = 0, scrolling back smoothly.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, delayTime);
            }
        }
    };

    public YTBanner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        // Views without an id do not save their state, so the pager gets a unique generated id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // Only one dot is selected at a time; a single image has no dots, so this loop
                    // then does nothing.
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public YTBanner setImages(List<String> list) {
        // The entries are copied into the banner's own list, so later changes to the caller's list
        // do not reach the pages.
        images.clear();
        images.addAll(list);
        return this;
    }

    public YTBanner setImageLoader(YTImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public YTBanner setDelayTime(int millis) {
        delayTime = millis;
        return this;
    }

    /**
     * Edits in place the FrameLayout params the indicator was added with; the indicator stays on
     * the bottom edge whatever gravity is passed.
     */
    public YTBanner setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public YTBanner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer is built by reflection, so its class needs an accessible no-argument
            // constructor; on failure the stack trace is printed and the previous transformer
            // stays.
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public YTBanner setOnBannerListener(OnYTBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and dots and starts rotating. */
    public YTBanner start() {
        indicator.removeAllViews();
        // Turns 6 dp into pixels: at density 3 this gives 18 px dots, with 9 px side margins and
        // 18 px above and below.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        // The size check adds no dots for a single image, which matches advance, since advance
        // never rotates a single page.
        for (int i = 0; i < images.size() && images.size() > 1; i++) {
            View view = new View(getContext());
            GradientDrawable on = new GradientDrawable();
            on.setShape(GradientDrawable.OVAL);
            on.setColor(Color.WHITE);
            GradientDrawable off = new GradientDrawable();
            off.setShape(GradientDrawable.OVAL);
            off.setColor(Color.argb(0x80, 0x80, 0x80, 0x80));
            android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, on);
            // The empty state set matches every state, so it must come after state_selected,
            // because the first matching entry wins.
            states.addState(new int[0], off);
            view.setBackground(states);
            view.setSelected(i == 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(view, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    // position is the page index captured when the page is created, the same index
                    // used in images.
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing the runnable first stops repeated start() calls from queueing a second advance,
        // which would double the rotation speed.
        removeCallbacks(advance);
        postDelayed(advance, delayTime);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
