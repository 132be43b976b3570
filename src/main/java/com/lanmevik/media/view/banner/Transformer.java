package com.lanmevik.media.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations a YTBanner can use. */
public class Transformer {
    /** The plain slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
