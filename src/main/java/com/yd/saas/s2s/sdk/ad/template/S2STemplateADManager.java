/*
 * Turns a list of ad records into ready-to-display Android views, one inflated template per
 * record, with the template chosen in buildView from the first record's template_type_id. Each
 * builder applies padding, computes a content width, sizes an image or video, fills texts, and
 * wires touch, click, close and visibility handlers. The touch handler writes tap coordinates and
 * times back into the same record that onADClick later hands to reporting and jumping. Clicks,
 * closes and visibility are forwarded to the OnClickListener given at construction, and each
 * visibility callback also reports a display together with the CacheListener's cache flag.
 */
package com.yd.saas.s2s.sdk.ad.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.saas.common.util.ImageLoadManager;
import com.yd.saas.common.util.ImageLoader;
import com.yd.saas.common.util.LayoutUtil;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommJumpHelper;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.S2sRequestHelper;
import com.yd.saas.s2s.sdk.util.CommonUtil;
import com.yd.saas.s2s.sdk.util.S2STemplateRootView;
import com.yd.saas.s2s.sdk.util.S2SVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context used for inflation and jumps, plus the two callbacks shared by every view it
 * builds; no per-build state is kept, so buildView can be called repeatedly on one instance.
 */
public class S2STemplateADManager {

    /**
     * Needed for LayoutInflater and CommJumpHelper; when it is null every builder returns null.
     */
    private final Context mContext;
    /**
     * Also a precondition: every builder returns null without it, and onADClick checks it before
     * forwarding.
     */
    private final OnClickListener mListener;
    /**
     * Only stored and returned through setMediaId and getMediaId; no builder reads it.
     */
    private String mediaId = "";
    /**
     * Queried inside the visibility callback rather than at build time, so the reported cache flag
     * is the one current when the view's display fires.
     */
    private final CacheListener mCacheListener;

    /**
     * onClick follows click handling with the position and the record's click_url, onClose follows
     * removal of the view from its parent, and onShow follows the root view's visibility callback.
     */
    public interface OnClickListener {
        void onClick(int position, String clickUrl);

        void onClose(View templateView);

        void onShow(int position);
    }

    /**
     * No argument is checked here; a null context or listener only shows up later as a null result
     * from buildView.
     */
    public S2STemplateADManager(Context context, CacheListener cacheListener, OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mCacheListener=cacheListener;
    }

    /**
     * Template 6: image or video with the advertiser badge and a close control, no title or
     * description. Returns null for a missing context, list or listener; otherwise null records
     * are skipped, so result indexes can differ from input indexes.
     */
    private List<View> buildView2Img(int width, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_img, null);
            // The view was inflated with a null root, so it carries no layout params of its own
            // until a host adds it to a parent.
            if (layout == null) continue;

            // Margins are applied as padding in pixels on both sides. The guard keeps the layout's
            // own padding when both margins are zero or negative, since setPadding replaces all
            // four sides.
            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            ImageView imageView = layout.findViewById(R.id.s2s_template_view_img_imageview);
            S2SVideoView videoView = layout.findViewById(R.id.s2s_template_view_img_videoview);
            View close = layout.findViewById(R.id.s2s_template_view_close);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type6_ad_corner);
            // setText is called on the badge without a null check, so each template layout must
            // contain its badge id.
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (width < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(width)) - adInfoPoJo.left_right_margin * 2;
            // contentWidth, computed just above, is in pixels: a negative width selects the full
            // device width, otherwise the width goes through DeviceUtil.dip2px. For example, a
            // converted 1080 px and a left_right_margin of 12 give 1080 - 24 = 1056. Video is
            // chosen only when the video view exists, creative is set, video_url is non-empty and
            // ctype equals 2.
            if (videoView != null && adInfoPoJo.creative != null
                    && !TextUtils.isEmpty(adInfoPoJo.video_url) && adInfoPoJo.creative.ctype == 2) {
                LayoutUtil.resizeLayoutParams(videoView, contentWidth, 1.78f);
                videoView.setVideo(adInfoPoJo);
                videoView.setVisibility(View.VISIBLE);
                // The image view is hidden so only the video occupies the media slot.
                imageView.setVisibility(View.GONE);
            } else {
                // The ratio handed to resizeLayoutParams is never below 1.78: a reported 1.5
                // becomes 1.78, while 2.0 stays 2.0. The resize happens in the loader's callback,
                // so the view keeps its layout size until then.
                ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                    LayoutUtil.resizeLayoutParams(imageView, contentWidth, Math.max(1.78f, aspectRatio));
                });
            }
//绑定坐标点击事件
            final int index = i;
            // The touch listener returns false, so the same gesture still reaches the click
            // listener below; coordinates are therefore already on the record when onADClick reads
            // it.
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告关闭控件添加事件
            close.setOnClickListener(v -> {
                // Detaches the view before notifying, so onClose receives a view that no longer
                // has a parent.
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });
//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    // index is the loop position in the input list, counting skipped null records.
                    // The click path instead looks the position up with indexOf at click time,
                    // which returns the first match if an equal record appears twice.
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        // An input holding only null records yields an empty list, not null.
        return views;
    }

    /**
     * Template 5, also used for any unknown template id: image beside a title and description.
     * Null checks, padding, click, close and visibility wiring match the other builders; what
     * differs is a fixed container width and an image sized from it.
     */
    private List<View> buildView2LeftImgRightWord(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_left_img_right_word, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            LinearLayout linearLayout = layout.findViewById(R.id.yd_saas_interstitial_ad_container);
            ImageView imageView = layout.findViewById(R.id.s2s_template_view_left_img_right_word_img_imageview);
            TextView description_textview = layout.findViewById(R.id.s2s_template_view_left_img_right_word_description_textview);
            TextView title_textview = layout.findViewById(R.id.s2s_template_view_left_img_right_word_title_textview);
            View close = layout.findViewById(R.id.s2s_template_view_close);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type5_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // FrameLayout params give the container exactly contentWidth and let its height follow
            // the content; they replace any params the layout gave it.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Preset image box: two fifths of contentWidth, with height at a 1.52 ratio. For
            // contentWidth 1000: width round(400) = 400, height round(263.16) = 263.
            int imgWidth = Math.round(contentWidth / 2.5f);
            int imgHeight = Math.round(imgWidth / 1.52f);
            LayoutUtil.resizeLayoutParams(imageView, lp -> {
                lp.width = imgWidth;
                lp.height = imgHeight;
            });
            // After loading, only images at least as wide as tall get a new width: preset height
            // times ratio, capped at half of contentWidth minus a 6 dp gap. With height 263, ratio
            // 2.0 and contentWidth 1000, 526 is capped; an 18 px gap gives (1000 - 18) / 2 = 491.
            // Height stays at the preset, and portrait images keep the preset width.
            ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                if (aspectRatio >= 1) {
                    LayoutUtil.resizeLayoutParams(imageView, lp -> lp.width = Math.round(Math.min(imgHeight * aspectRatio, (contentWidth - DeviceUtil.dip2px(6.0f)) / 2f)));
                }
            });
//绑定坐标点击事件
            final int index = i;
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告关闭控件添加事件
            close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });

//广告内容文字点赋值
            description_textview.setText(adInfoPoJo.description);
            // Texts are set after the handlers; a null title or description leaves the TextView
            // empty.
            title_textview.setText(adInfoPoJo.title);

//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    // Runs only when S2STemplateRootView invokes the callback, so a layout whose
                    // root is another view type never calls onShow or reports a display.
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Template 4: same sizing and wiring as template 5 but a different layout and badge id. It
     * looks the container, image and text views up by the same ids as template 5, so this layout
     * must declare those ids too.
     */
    private List<View> buildView2LeftWordRightImg(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_left_word_right_img, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            LinearLayout linearLayout = layout.findViewById(R.id.yd_saas_interstitial_ad_container);
            ImageView imageView = layout.findViewById(R.id.s2s_template_view_left_img_right_word_img_imageview);
            TextView description_textview = layout.findViewById(R.id.s2s_template_view_left_img_right_word_description_textview);
            TextView title_textview = layout.findViewById(R.id.s2s_template_view_left_img_right_word_title_textview);
            View close = layout.findViewById(R.id.s2s_template_view_close);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type4_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // Same width rule as template 5: the container takes contentWidth, and the image
            // starts at contentWidth / 2.5 by that width / 1.52.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            int imgWidth = Math.round(contentWidth / 2.5f);
            int imgHeight = Math.round(imgWidth / 1.52f);
            LayoutUtil.resizeLayoutParams(imageView, lp -> {
                lp.width = imgWidth;
                lp.height = imgHeight;
            });
            // Square and landscape images widen toward height times ratio, but never past half of
            // contentWidth minus 6 dp; ratios below 1 leave the preset width.
            ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                if (aspectRatio >= 1) {
                    LayoutUtil.resizeLayoutParams(imageView, lp -> lp.width = Math.round(Math.min(imgHeight * aspectRatio, (contentWidth - DeviceUtil.dip2px(6.0f)) / 2f)));
                }
            });
//绑定坐标点击事件
            final int index = i;
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告关闭控件添加事件
            close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });

//广告内容文字点赋值
            description_textview.setText(adInfoPoJo.description);
            title_textview.setText(adInfoPoJo.title);

//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    // The cache flag is read from mCacheListener at the moment this fires, not
                    // when the view was built.
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Template 1: image or video with a logo, title, description and an action button. Both the
     * whole view and the button lead to onADClick with the same record.
     */
    private List<View> buildView2TextFloatLayer(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_text_float_layer, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            ImageView imageView = layout.findViewById(R.id.iv_template_float_layer_img);
            S2SVideoView videoView = layout.findViewById(R.id.iv_template_float_layer_video);
            ImageView iv_template_float_layer_logo = layout.findViewById(R.id.iv_template_float_layer_logo);
            View iv_template_float_layer_close = layout.findViewById(R.id.iv_template_float_layer_close);
            TextView tv_template_float_layer_describe = layout.findViewById(R.id.tv_template_float_layer_describe);
            TextView tv_template_float_layer_title = layout.findViewById(R.id.tv_template_float_layer_title);
            TextView tv_template_float_layer_button = layout.findViewById(R.id.tv_template_float_layer_button);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type1_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // Same media choice as the other templates: video only for a present video view, a
            // creative, a non-empty video_url and ctype 2; otherwise the image is loaded.
            if (videoView != null && adInfoPoJo.creative != null
                    && !TextUtils.isEmpty(adInfoPoJo.video_url) && adInfoPoJo.creative.ctype == 2) {
                LayoutUtil.resizeLayoutParams(videoView, contentWidth, 1.78f);
                videoView.setVideo(adInfoPoJo);
                videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                    LayoutUtil.resizeLayoutParams(imageView, contentWidth, Math.max(1.78f, aspectRatio));
                });
            }
            // The logo is configured and shown only when logo_icon is non-empty; otherwise it
            // keeps whatever visibility its layout gives it.
            if (!TextUtils.isEmpty(adInfoPoJo.logo_icon)) {
                // Square logo side: contentWidth / 5 is integer division, then division by 1.78
                // and truncation. For contentWidth 1056: 1056 / 5 = 211, 211 / 1.78 = 118.5, so
                // 118 px.
                int logoWidth = (int) (contentWidth / 5 / 1.78f);
                RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(logoWidth, logoWidth);
                // Fresh RelativeLayout params replace any the layout gave the logo, so only this 5
                // dp left margin and vertical centring apply.
                lpImg.leftMargin = DeviceUtil.dip2px(5.0f);
                lpImg.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_template_float_layer_logo.setLayoutParams(lpImg);
                ImageLoadManager.getInstance().loadImage(adInfoPoJo.logo_icon, iv_template_float_layer_logo);
                iv_template_float_layer_logo.setVisibility(View.VISIBLE);
            }

//绑定坐标点击事件
            final int index = i;
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
            // The button repeats the whole-view click, and both compute the position with indexOf
            // when tapped.
            tv_template_float_layer_button.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告关闭控件添加事件
            iv_template_float_layer_close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });
//广告内容文字点赋值
            tv_template_float_layer_title.setText(adInfoPoJo.title);
            tv_template_float_layer_describe.setText(adInfoPoJo.description);
            // An ac_type of "1" selects the start-download label; any other value, including null,
            // selects the view-details label, since equals is called on the literal.
            tv_template_float_layer_button.setText("1".equals(adInfoPoJo.ac_type) ? "开始下载" : "查看详情");

//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Template 0, also reached from buildView for a null or empty list, where it returns null.
     * Title and description with a main image or video; unlike the other builders it also resizes
     * its root container to contentWidth.
     */
    private List<View> buildView2TextImgMixTure(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;
//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_text_img_mixture, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }
//寻找布局组件
            LinearLayout rl_template_text_img_root = layout.findViewById(R.id.rl_template_text_img_root);
            ImageView iv_template_text_img_main_img = layout.findViewById(R.id.iv_template_text_img_main_img);
            S2SVideoView iv_template_text_img_video_view = layout.findViewById(R.id.iv_template_text_img_video_view);
            View iv_template_text_img_close = layout.findViewById(R.id.iv_template_text_img_close);
            TextView tv_template_text_img_des = layout.findViewById(R.id.tv_template_text_img_des);
            TextView tv_template_text_img_title = layout.findViewById(R.id.tv_template_text_img_title);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type0_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // The container is sized to contentWidth before the media is placed, so the media and
            // texts share that width.
            LayoutUtil.resizeLayoutParams(rl_template_text_img_root, contentWidth);
            if (iv_template_text_img_video_view != null && adInfoPoJo.creative != null
                    && !TextUtils.isEmpty(adInfoPoJo.video_url) && adInfoPoJo.creative.ctype == 2) {
                LayoutUtil.resizeLayoutParams(iv_template_text_img_video_view, contentWidth, 1.78f);
                iv_template_text_img_video_view.setVideo(adInfoPoJo);
                iv_template_text_img_video_view.setVisibility(View.VISIBLE);
                iv_template_text_img_main_img.setVisibility(View.GONE);
            } else {
                // Image ratio passed on is at least 1.78, as in the other media templates.
                ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, iv_template_text_img_main_img, aspectRatio -> {
                    LayoutUtil.resizeLayoutParams(iv_template_text_img_main_img, contentWidth, Math.max(1.78f, aspectRatio));
                });
            }

//绑定坐标点击事件
            final int index = i;
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));

//广告关闭控件添加事件
            iv_template_text_img_close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });

//广告内容文字点赋值
            tv_template_text_img_title.setText(adInfoPoJo.title);
            // A null title or description leaves its TextView empty.
            tv_template_text_img_des.setText(adInfoPoJo.description);

//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Template 3: media on top, with title, description and an action button below. Close is wired
     * before setClickXY here; the two are on different views, so the order has no effect.
     */
    private List<View> buildView2TopImgBottomWord(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_top_img_bottom_word_with_btn, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            ImageView imageView = layout.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_img_imageview);
            S2SVideoView videoView = layout.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_video_view);
            TextView description_textview = layout.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_description_textview);
            TextView title_textview = layout.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_title_textview);
            TextView go_textview = layout.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_go_textview);
            View close = layout.findViewById(R.id.s2s_template_view_close);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type3_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // Video needs the video view, a creative, a non-empty video_url and ctype 2; any other
            // case loads img_url into the image view.
            if (videoView != null && adInfoPoJo.creative != null
                    && !TextUtils.isEmpty(adInfoPoJo.video_url) && adInfoPoJo.creative.ctype == 2) {
                LayoutUtil.resizeLayoutParams(videoView, contentWidth, 1.78f);
                videoView.setVideo(adInfoPoJo);
                videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                    LayoutUtil.resizeLayoutParams(imageView, contentWidth, Math.max(1.78f, aspectRatio));
                });
            }
//绑定坐标点击事件
            final int index = i;
//广告关闭控件添加事件
            close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告按钮添加点击事件
            go_textview.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));

//广告内容文字点赋值
            title_textview.setText(adInfoPoJo.title);
            description_textview.setText(adInfoPoJo.description);
            // Same label rule as template 1: "1" gives the start-download text, anything else the
            // view-details text.
            go_textview.setText("1".equals(adInfoPoJo.ac_type) ? "开始下载" : "查看详情");

//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    // onShow gets the input-list position, which can differ from the record's
                    // index in the returned list when null records were skipped.
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Template 2: title and description above the media. Only the whole view takes clicks; no
     * separate button is looked up or wired.
     */
    private List<View> buildView2TopWordBottomImgWithBtn(int screenWidth, List<AdInfoPoJo> list) {
        if (mContext == null || list == null || list.isEmpty() || mListener == null) return null;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdInfoPoJo adInfoPoJo = list.get(i);
            if (adInfoPoJo == null) continue;

//布局创建寻找组件
            View layout = LayoutInflater.from(mContext).inflate(R.layout.s2s_template_view_top_word_bottom_img_with_btn, null);
            if (layout == null) continue;

            if (adInfoPoJo.left_right_margin > 0 || adInfoPoJo.top_bottom_margin > 0) {
                layout.setPadding(adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin
                        , adInfoPoJo.left_right_margin, adInfoPoJo.top_bottom_margin);
            }

            ImageView imageView = layout.findViewById(R.id.s2s_template_view_top_word_bottom_img_with_btn_img_imageview);
            S2SVideoView videoView = layout.findViewById(R.id.s2s_template_view_top_word_bottom_img_with_btn_video_view);
            TextView description_textview = layout.findViewById(R.id.s2s_template_view_top_word_bottom_img_with_btn_description_textview);
            TextView title_textview = layout.findViewById(R.id.s2s_template_view_top_word_bottom_img_with_btn_title_textview);
            View close = layout.findViewById(R.id.s2s_template_view_close);
            TextView mTvHint = layout.findViewById(R.id.tv_s2s_type2_ad_corner);
            mTvHint.setText(adInfoPoJo.advName);
//广告内容样式赋值
            int contentWidth = (screenWidth < 0 ? DeviceUtil.getMobileWidth() : DeviceUtil.dip2px(screenWidth)) - adInfoPoJo.left_right_margin * 2;
            // The video branch hides the image; the image branch leaves the video view at its
            // layout visibility.
            if (videoView != null && adInfoPoJo.creative != null
                    && !TextUtils.isEmpty(adInfoPoJo.video_url) && adInfoPoJo.creative.ctype == 2) {
                LayoutUtil.resizeLayoutParams(videoView, contentWidth, 1.78f);
                videoView.setVideo(adInfoPoJo);
                videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImageAutoSize(adInfoPoJo.img_url, imageView, aspectRatio -> {
                    LayoutUtil.resizeLayoutParams(imageView, contentWidth, Math.max(1.78f, aspectRatio));
                });
            }
//绑定坐标点击事件
            final int index = i;
            setClickXY(layout, adInfoPoJo);
//绑定广告点击事件
            layout.setOnClickListener((v) -> onADClick(list.indexOf(adInfoPoJo), adInfoPoJo));
//广告内容文字点赋值
            description_textview.setText(adInfoPoJo.description);
            // Texts are filled before the close handler is wired; the order does not matter
            // because they touch different views.
            title_textview.setText(adInfoPoJo.title);
//广告关闭控件添加事件
            close.setOnClickListener(v -> {
                ViewHelper.removeParent(layout);
                mListener.onClose(layout);
            });


//在事件回调
            if (layout instanceof S2STemplateRootView) {
                ((S2STemplateRootView) layout).startCheckVisable(() -> {
                    // Display reporting depends on the root being an S2STemplateRootView, as in
                    // every template.
                    mListener.onShow(index);
                    //上报展示
                    CommReportHelper.getInstance().reportDisplay(adInfoPoJo,mCacheListener.isCache());
                });
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Captures each gesture's press and release on the ad record: view-relative x and y, screen
     * coordinates obtained by adding the view's on-screen origin, and wall-clock times in
     * milliseconds. Example: a press at (40, 25) in a view whose origin is (0, 600) stores down 40
     * and 25, abs_down 40 and 625. Other actions such as MOVE or CANCEL are ignored, so after a
     * cancelled gesture the up fields keep the previous tap's values.
     */
    private void setClickXY(final View layout, final AdInfoPoJo adInfoPoJo) {
        layout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Float coordinates are cast to int, dropping fractions.
                adInfoPoJo.down_x = (int) event.getX();
                adInfoPoJo.down_y = (int) event.getY();
                int[] location = new int[2];
                // The origin is read again on every press, so a view moved by scrolling since the
                // last tap is measured where it now is.
                v.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                adInfoPoJo.abs_down_x = x + adInfoPoJo.down_x;
                adInfoPoJo.abs_down_y = y + adInfoPoJo.down_y;
                adInfoPoJo.DOWN_TIME = System.currentTimeMillis();
            }
            // The release reads the origin afresh as well, so press and release each use the
            // position at their own moment.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                adInfoPoJo.up_x = (int) event.getX();
                adInfoPoJo.up_y = (int) event.getY();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                adInfoPoJo.abs_up_x = x + adInfoPoJo.up_x;
                adInfoPoJo.abs_up_y = y + adInfoPoJo.up_y;
                adInfoPoJo.UP_TIME = System.currentTimeMillis();
            }
            // Returning false leaves the event unconsumed, so the view's click listener still runs
            // and calls onADClick.
            return false;
        });
    }

    /**
     * One template serves the whole list, taken from the first record's template_type_id; later
     * records' ids are never consulted. A null or empty list leaves the id at 0. screenWidth is
     * passed through to each builder, where a negative value selects full device width and others
     * go through DeviceUtil.dip2px.
     */
    public List<View> buildView(int screenWidth, List<AdInfoPoJo> list) {
        int template_type_id = 0;
        if (list != null && list.size() > 0) {
            // The first element is dereferenced without a null check, unlike the builders, which
            // skip null records.
            template_type_id = list.get(0).template_type_id;
        }
        if (template_type_id == 0) {//内容文字透出+图片类[请配置模板标识：0]
            return buildView2TextImgMixTure(screenWidth, list);
        } else if (template_type_id == 1) {//文字悬浮层样式[请配置模板标识：1]
            return buildView2TextFloatLayer(screenWidth, list);
        } else if (template_type_id == 2) {//上文下图样式[请配置模板标识：2]
            return buildView2TopWordBottomImgWithBtn(screenWidth, list);
        } else if (template_type_id == 3) {//上图下文样式[请配置模板标识：3]
            return buildView2TopImgBottomWord(screenWidth, list);
        } else if (template_type_id == 4) {//左文右图样式[请配置模板标识：4]
            return buildView2LeftWordRightImg(screenWidth, list);
        } else if (template_type_id == 5) {//右文左图样式[请配置模板标识：5]
            return buildView2LeftImgRightWord(screenWidth, list);
        } else if (template_type_id == 6) {//图片显示样式[请配置模板标识：6]
            return buildView2Img(screenWidth, list);
        } else {//其他的用默认[右文左图样式[请配置模板标识：5]]
            // Any id outside 0 to 6, such as 7 or -1, reuses the template 5 builder.
            return buildView2LeftImgRightWord(screenWidth, list);
        }
    }

    /**
     * When S2sRequestHelper holds a commLayoutHelper, it alone handles the click: no debounce,
     * report or jump happens here. Otherwise CommonUtil.isValidClick gates the click before
     * reporting and jumping with mContext.
     */
    public void onADClick(int position, AdInfoPoJo adInfoPoJo) {
        if (S2sRequestHelper.getInstance().commLayoutHelper != null) {
            S2sRequestHelper.getInstance().commLayoutHelper.onClick(adInfoPoJo);
        } else {
            // A rejected click leaves the method entirely, so mListener.onClick is skipped as
            // well.
            if (!CommonUtil.isValidClick()) return;
            //上报点击
            CommReportHelper.getInstance().reportClick(adInfoPoJo);

            //执行点击跳转
            CommJumpHelper.getInstance().jump(mContext, adInfoPoJo);
        }
        // Reached after either branch, so the listener learns of clicks handled by
        // commLayoutHelper too; position is whatever the caller computed.
        if (mListener != null) {
            mListener.onClick(position, adInfoPoJo.click_url);
        }
    }

    /**
     * Returns the value last set through setMediaId.
     */
    public String getMediaId() {
        return mediaId;
    }

    /**
     * Returns this for chaining, as in new S2STemplateADManager(context, cacheListener,
     * listener).setMediaId(id).
     */
    public S2STemplateADManager setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }
}
