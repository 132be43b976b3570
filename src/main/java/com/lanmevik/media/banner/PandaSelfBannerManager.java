/*
 * Fetches the self-hosted banner list for a type id and turns it into an auto-playing YTBanner
 * carousel. The single shared instance from get() runs the request on a pool thread, parses it
 * with fastjson, then posts view building to mHandler. The radius, margins and container width it
 * applies are held in that instance's fields during each build. A click first reports the banner
 * id on a pool thread, then opens a dialer, an in-app web page or an external view intent
 * depending on the click URL. Results reach the caller as onAdMsg and onAdLoaded on success, or
 * onAdFailed with a code.
 */
package com.lanmevik.media.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.SelfBannerParams;
import com.lanmevik.media.data.YTJsonSelfBannerModel;
import com.lanmevik.media.data.YTJsonSelfBannerResult;
import com.lanmevik.media.interaction.YtAdWebviewActivity;
import com.lanmevik.media.listener.PandaSelfBannerListener;
import com.lanmevik.media.utils.AdGlideRoundTransform;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaUtils;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;
import com.lanmevik.media.view.banner.OnYTBannerListener;
import com.lanmevik.media.view.banner.Transformer;
import com.lanmevik.media.view.banner.YTBanner;
import com.lanmevik.media.view.banner.loader.YTImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PandaSelfBannerManager {
    private int radius;
    private int marginLeft;
    private int marginRight;

    private int marginTop;

    private int marginBottom;
    /**
     * Treated in the same units as the screen width and the resulting height; -1 means size from
     * the screen width instead.
     */
    private int containerWidth;


    private static PandaSelfBannerManager PSM;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance and its
     * fields.
     */
    public static synchronized PandaSelfBannerManager get() {
        return PSM == null ? PSM = new PandaSelfBannerManager() : PSM;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls get(), so view
     * building and success callbacks run on that thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Returns at once; every outcome arrives through listener. A null data means no radius, no
     * margins and screen-width sizing.
     */
    public void getBanner(final Activity context, final String typeId, final SelfBannerParams data, final PandaSelfBannerListener listener) {
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = PandaServerUtil.getBannerAd(typeId);
                    // Empty or Error-prefixed replies fail on the pool thread, before anything is
                    // posted.
                    if (TextUtils.isEmpty(jsonStr) || jsonStr.startsWith("Error")) {
                        listener.onAdFailed("DATA ERROR");
                        return;
                    }
                    YTJsonSelfBannerModel jsonModel = JSON.parseObject(jsonStr, YTJsonSelfBannerModel.class);

                    // Exceptions thrown inside this posted runnable occur after the surrounding
                    // try has finished, so they do not become onAdFailed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonModel == null || jsonModel.results == null) {
                                listener.onAdFailed("DATA ERROR");
                                return;
                            }
                            if (jsonModel.results.bannerAds == null || jsonModel.results.bannerAds.size() <= 0) {
                                listener.onAdFailed("NO AD");
                                return;
                            }
                            // images follows bannerAds order, so a click position from the banner
                            // indexes the same entry in bannerAds.
                            List<String> images = new ArrayList<>();
                            for (YTJsonSelfBannerResult.SelfBannerAd bannerAd : jsonModel.results.bannerAds) {
                                images.add(bannerAd.imgUrl);
                            }
                            // The first ad's dimensions size the whole carousel; a zero width
                            // fails here before it could divide by zero below.
                            YTJsonSelfBannerResult.SelfBannerAd adData = jsonModel.results.bannerAds.get(0);
                            if (adData.width == 0) {
                                listener.onAdFailed("DATA ERROR");
                                return;
                            }
                            // These are instance fields of the shared singleton, so a later call
                            // overwrites the radius and margins. The image loader keeps its own
                            // copy of radius, so earlier banners keep the value they were built
                            // with.
                            if (data == null) {
                                radius = 0;
                                marginBottom = 0;
                                marginLeft = 0;
                                marginTop = 0;
                                marginRight = 0;
                                containerWidth = -1;
                            } else {
                                radius = data.imageRadius;
                                marginBottom = data.marginBottom;
                                marginLeft = data.marginLeft;
                                marginTop = data.marginTop;
                                marginRight = data.marginRight;
                                containerWidth = data.containerWidth;
                            }
                            YTBanner ytBanner = new YTBanner(context);

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            // Height keeps the first image's aspect ratio with integer division: a
                            // 750x300 image on a 1080-wide screen gives 1080 * 300 / 750 = 432,
                            // and with containerWidth 1000 gives 400.
                            if (containerWidth == -1) {
                                int h = PandaUtils.getScreenWidth(context) * adData.height / adData.width;
                                layoutParams.height = h;
                            } else {
                                int h = containerWidth * adData.height / adData.width;
                                layoutParams.height = h;
                            }
                            layoutParams.addRule(RelativeLayout.END_OF);
                            // Margins are given in dp and converted by dip2px; width stays
                            // MATCH_PARENT, so containerWidth only affects the height.
                            layoutParams.setMargins(PandaUtils.dip2px(context, marginLeft), PandaUtils.dip2px(context, marginTop), PandaUtils.dip2px(context, marginRight), PandaUtils.dip2px(context, marginBottom));
                            ytBanner.setLayoutParams(layoutParams);
                            ytBanner.setImages(images);
                            final int imageRadius = radius;
                            ytBanner.setImageLoader(new YTImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // Empty paths are skipped, leaving the ImageView untouched.
                                    // Glide is bound to PandaMediaManager.mContext rather than the
                                    // context passed in, and each image is stretched with FIT_XY
                                    // and transformed by AdGlideRoundTransform with imageRadius.
                                    if (TextUtils.isEmpty(path.toString())) {
                                        return;
                                    }
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    try {
                                        Glide.with(PandaMediaManager.mContext)
                                                .load(path.toString())
                                                .transform(new AdGlideRoundTransform(context, imageRadius))
                                                .into(imageView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            ytBanner.setDelayTime(5000);
                            ytBanner.setIndicatorGravity(6);
                            ytBanner.setBannerAnimation(Transformer.Default);
                            ytBanner.setOnBannerListener(new OnYTBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The click is reported before routing, even when clickUrl is
                                    // empty and nothing opens.
                                    uploadBannerClick(jsonModel.results.bannerAds.get(position).bannerId + "");
                                    if (!TextUtils.isEmpty(jsonModel.results.bannerAds.get(position).clickUrl)) {
                                        // tel opens the dialer and http, so also https, opens
                                        // YtAdWebviewActivity with the url extra. Anything else
                                        // becomes an ACTION_VIEW intent started only when
                                        // PandaUtils.isInstall accepts it; otherwise the click
                                        // does nothing.
                                        if (jsonModel.results.bannerAds.get(position).clickUrl.startsWith("tel")) {
                                            Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse(jsonModel.results.bannerAds.get(position).clickUrl));
                                            context.startActivity(intent2);
                                        } else if (jsonModel.results.bannerAds.get(position).clickUrl.startsWith("http")) {
                                            Intent intent = new Intent(context, YtAdWebviewActivity.class);
                                            intent.putExtra("url", jsonModel.results.bannerAds.get(position).clickUrl);
                                            context.startActivity(intent);
                                        } else {
                                            Uri uri = Uri.parse(jsonModel.results.bannerAds.get(position).clickUrl);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            boolean install = PandaUtils.isInstall(context, intent);
                                            if (install) {
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            });
                            // Playback starts before the view is handed over, and onAdMsg delivers
                            // the raw ad list ahead of onAdLoaded.
                            ytBanner.start();
                            listener.onAdMsg(jsonModel.results.bannerAds);
                            listener.onAdLoaded(ytBanner);
                            return;
                        }
                    });


                } catch (Exception e) {
                    listener.onAdFailed("exception=" + e.getMessage());
                }
            }
        });
    }


    /**
     * Runs on a pool thread so the click handler does not wait on the network; the upload result
     * is ignored.
     */
    private void uploadBannerClick(final String bannerId) {
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                PandaServerUtil.upBannerClick(bannerId);
            }
        });
    }
}
