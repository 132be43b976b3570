package com.yd.saas.common.util;

import android.text.TextUtils;

import com.yd.saas.common.util.feature.Supplier;

public class StringUtils {
    /** The text itself, or the fallback's value when it is empty. */
    public static String checkEmpty(String text, Supplier<String> fallback) {
        return TextUtils.isEmpty(text) ? fallback.get() : text;
    }
}
