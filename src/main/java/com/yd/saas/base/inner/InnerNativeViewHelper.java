/*
 * Builds, from a material's app info, a vertical bar for a download ad. It holds one line of facts
 * joined from the non-empty name, version and publisher, and below that a row of tappable labels,
 * one for each non-empty permission, privacy or function URL. Each part is added only when it has
 * content, so once app info exists the bar is never null but can come back with no children.
 */
package com.yd.saas.base.inner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.saas.api.mixNative.NativeAdAppInfo;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.common.widget.h5.YdH5Activity;
import com.yd.saas.config.utils.DeviceUtil;

/**
 * Builds the app-info bar of a download ad: name, version and publisher, and links to its
 * permission, privacy and function pages.
 */
public class InnerNativeViewHelper {

    /**
     * Null when the material carries no app info.
     */
    public static View createAppInfoView(Context context, NativeMaterial material) {
        // A null material and a material without app info both end here with null.
        NativeAdAppInfo info = material == null ? null : material.getAdAppInfo();
        if (info == null) return null;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setGravity(Gravity.CENTER_HORIZONTAL);
        StringBuilder facts = new StringBuilder();
        append(facts, "应用名：", info.getAppName());
        append(facts, "版本：", info.getAppVersion());
        append(facts, "开发者：", info.getPublisher());
        if (facts.length() > 0) {
            bar.addView(text(context, facts.toString(), null));
        }
        LinearLayout links = new LinearLayout(context);
        links.setGravity(Gravity.CENTER);
        addLink(links, "权限", info.getAppPermissionUrl());
        addLink(links, "隐私", info.getAppPrivacyUrl());
        addLink(links, "功能", info.getFunctionUrl());
        if (links.getChildCount() > 0) {
            bar.addView(links);
        }
        return bar;
    }

    /**
     * Adds label plus value only for a non-empty value, with " | " before every part but the
     * first; e.g. name "A", an empty version and publisher "P" give the name label and A, then " |
     * ", then the publisher label and P.
     */
    private static void append(StringBuilder sb, String label, String value) {
        if (TextUtils.isEmpty(value)) return;
        if (sb.length() > 0) sb.append(" | ");
        sb.append(label).append(value);
    }

    private static void addLink(LinearLayout links, String label, String url) {
        if (TextUtils.isEmpty(url)) return;
        TextView link = text(links.getContext(), label, url);
        link.setOnClickListener(v -> YdH5Activity.launch(v.getContext(), url));
        links.addView(link);
    }

    /**
     * The url argument only picks the color: null gives white fact text, and any non-null link URL
     * gives the link color. The click handler is set by addLink, not here.
     */
    private static TextView text(Context context, String text, String url) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(10);
        view.setTextColor(url == null ? Color.WHITE : Color.parseColor("#FFCC66"));
        int pad = DeviceUtil.dip2px(4);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
