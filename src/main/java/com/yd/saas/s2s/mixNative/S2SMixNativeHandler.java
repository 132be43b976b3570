/*
 * Loads one in-house server-to-server ad, as either a self-rendered or a template ad, and turns
 * the reply into that style's ad object. Both load methods go through request, which builds the
 * YDSDK call, copies the first ad's price onto the AdSource and passes the whole list to the
 * AdsReceiver the load method supplied. handleListAd then turns ads into S2SNative or S2SExpress
 * objects, each given the handler's isCache. adInfoToNativeMaterial is the static bridge that
 * exposes one AdInfoPoJo through the NativeMaterial interface.
 */
package com.yd.saas.s2s.mixNative;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.yd.saas.api.mixNative.NativeAdAppInfo;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.annotation.MixNativeLoad;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.base.innterNative.NativeType;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;
import com.yd.saas.s2s.sdk.helper.YDSDK;
import com.yd.saas.s2s.sdk.util.CommConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the in-house server-to-server ad (adv_id 5): one request through YDSDK, then the first ad of
 * the reply becomes an S2SNative (self-render) or an S2SExpress (template view).
 */
@Advertiser(5)
public class S2SMixNativeHandler extends MixNativeHandler {

    @Override
    public void init() {
    }

    @MixNativeLoad(style = NativeStyle.NATIVE, type = NativeType.None)
    private void loadNative(Activity activity, AdSource adSource) {
        // The image size the app accepts becomes the requested width and height. Each ad handed on
        // is wrapped in an S2SNative that reads isCache back from this handler when it reports.
        request(CommConstant.AdType.FLOW, getAdParams().getImageAcceptedWidth(), getAdParams().getImageAcceptedHeight(), adSource,
                list -> handleListAd(list, ad -> new S2SNative(getContext(), ad, adSource, this::isCache)));
    }

    @MixNativeLoad(style = NativeStyle.EXPRESS, type = NativeType.None)
    private void loadExpress(Activity activity, AdSource adSource) {
        float expressWidth = getAdParams().getExpressWidth();
        // Only a positive express width is used, truncated to whole dp (320.7 becomes 320); zero
        // or less becomes -1.
        int widthDp = expressWidth > 0 ? (int) expressWidth : -1;
        // A template request asks for no image size (0 by 0); the view width goes to S2SExpress
        // instead.
        request(CommConstant.AdType.TEMPLATE, 0, 0, adSource,
                list -> handleListAd(list, ad -> new S2SExpress(getContext(), ad, widthDp, this::isCache)));
    }

    private void request(int adType, int width, int height, AdSource adSource, AdsReceiver receiver) {
        new YDSDK.Builder(getContext()).setKey(getKey()).setWidth(width).setHeight(height).setOnAdListener(new OnYqAdListener() {
            @Override
            public void onAdFailed(S2SYdError error) {
                // The S2S failure is rewrapped as a YdError, keeping its code and message.
                S2SMixNativeHandler.this.onAdFailed(YdError.create(error.getCode(), error.getMsg()));
            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> adInfoPoJoList) {
                // Only the first ad prices the source, and only when the reply has one that is not
                // null; an empty reply leaves price and bidfloor as they were.
                if (adInfoPoJoList != null && !adInfoPoJoList.isEmpty() && adInfoPoJoList.get(0) != null) {
                    // The winning price of an API-bid ad becomes the source's floor, as for the other S2S ads.
                    adSource.price = adInfoPoJoList.get(0).price;
                    // The floor is raised only for an API-bid source with a positive price, so a
                    // zero price never resets it.
                    if (adSource.price > 0 && adSource.isApiBidAd) {
                        adSource.bidfloor = adSource.price;
                    }
                }
                // The receiver is called even with a null or empty list, so handleListAd must
                // handle both.
                receiver.onReceived(adInfoPoJoList);
            }
        }).build().requestAd(adType, adSource);
    }

    /**
     * Lets each load method decide how the ads of one reply become ad objects, while request stays
     * shared.
     */
    private interface AdsReceiver {
        void onReceived(List<AdInfoPoJo> list);
    }

    /**
     * Material types: 3 video, 1 three or more images, else 2 large image.
     */
    static NativeMaterial adInfoToNativeMaterial(AdInfoPoJo ad, View mediaView) {
        // creative may be null; every read of it below is guarded, and a null creative gives no
        // images, no video and the default button text.
        final AdInfoPoJo.Creative creative = ad.creative;
        final List<String> images = new ArrayList<>();
        if (creative != null && creative.imgs != null) {
            for (AdInfoPoJo.Img img : creative.imgs) {
                // Null images and empty URLs are skipped, so the list and the three-image count
                // hold only usable URLs.
                if (img != null && !TextUtils.isEmpty(img.url)) images.add(img.url);
            }
        }
        // A video needs both creative type 2 and a video URL; with type 2 but an empty URL and
        // three images, the type is 1.
        final boolean isVideo = creative != null && creative.ctype == 2 && !TextUtils.isEmpty(ad.video_url);
        final int adType = isVideo ? 3 : images.size() >= 3 ? 1 : 2;
        // App details exist only for an app ad; any other ad returns null from getAdAppInfo.
        final NativeAdAppInfo appInfo = ad.isAppAd() ? new NativeAdAppInfo() {
            @Override
            public String getFunctionUrl() {
                return ad.app_intro_url;
            }

            @Override
            public String getAppPermissionUrl() {
                return ad.permissions_url;
            }

            @Override
            public String getAppPrivacyUrl() {
                return ad.privacy_agreement;
            }

            @Override
            public String getPublisher() {
                return ad.advertiser_name;
            }

            @Override
            public String getAppVersion() {
                return ad.app_version;
            }

            @Override
            public String getAppName() {
                return ad.app_name;
            }
        } : null;
        // Each getter reads the ad when called, so later changes to the ad's fields show through;
        // images and adType are fixed here.
        return new NativeMaterial() {
            @Override
            public String getTitle() {
                return ad.title;
            }

            @Override
            public String getDescription() {
                return ad.description;
            }

            @Override
            public String getCallToAction() {
                // The creative's button text wins; without it an app ad offers download and any
                // other ad offers details.
                return creative != null && !TextUtils.isEmpty(creative.button) ? creative.button
                        : ad.isAppAd() ? "开始下载" : "查看详情";
            }

            @Override
            public String getIconUrl() {
                return ad.logo_icon;
            }

            @Override
            public String getMainImageUrl() {
                return ad.img_url;
            }

            @Override
            public String getAdLogoUrl() {
                return ad.ad_logo;
            }

            @Override
            public List<String> getImageUrlList() {
                return images;
            }

            @Override
            public Bitmap getAdLogo() {
                // No logo bitmap is given; the logo comes only through getAdLogoUrl.
                return null;
            }

            @Override
            public View getAdMediaView() {
                return mediaView;
            }

            @Override
            public int getAdType() {
                return adType;
            }

            @Override
            public long getVideoDuration() {
                return ad.VIDEO_TIME;
            }

            @Override
            public NativeAdAppInfo getAdAppInfo() {
                return appInfo;
            }
        };
    }
}
