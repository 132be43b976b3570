/*
 * Banner ad view that keeps the requested express width, height and corner radius, and refuses a
 * zero width or height before any manager is created. Ad loading is handed to the BannerManager
 * obtained for the activity, key and adid. Listeners are forwarded to that manager through the
 * inherited adsConfigManager.
 */
package com.seldeno.sdk.core.ads.banner;

import android.app.Activity;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.yklogic.BannerManager;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.lang.ref.SoftReference;

@Keep
public class YeahkaBannerView extends YKAdsLayout<BannerManager> {
    public float radius;
    public float expressViewWidth;
    public float expressViewHeight;

    /**
     * Delegates with radius 0, so this form passes through the same zero-size check as the full
     * constructor.
     */
    public YeahkaBannerView(Activity activity, String key, String adid, float expressViewWidth, float expressViewHeight) {
        this(activity, key, adid, expressViewWidth, expressViewHeight, 0);
    }

    @Override
    public int getType() {
        //banner
        return 1;
    }

    public void setAggAdListener(IYeahkaAdListener adListener) {
        adsConfigManager.setAdListener(adListener);
    }

    public YeahkaBannerView(Activity activity, String key, String adid, float expressViewWidth, float expressViewHeight, float radius) {
        super(activity, key, adid);
        this.radius = radius;
        this.expressViewHeight = expressViewHeight;
        this.expressViewWidth = expressViewWidth;
        // The check runs after super(), so a zero size throws only once the base layout has been
        // built. It runs before initManager, so no BannerManager is requested for a rejected size.
        if (expressViewWidth == 0f || expressViewHeight == 0f) {
            throw new IllegalArgumentException("expressViewWidth 和  expressViewHeight 不能为0");
        }
        initManager(BannerManager.getInstance(new SoftReference<>(activity), key, adid));
    }
}
