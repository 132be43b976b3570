/*
 * Preloads each PreAdPlace: its position picks an AdType, that type creates a new load manager,
 * and the manager's preload runs on the UI thread with the place's AdPlace. Places whose position
 * has no type, or whose type has no manager, are skipped. The completion callback only logs.
 */
package com.yd.saas.base.rest;

import android.content.Context;

import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.base.type.AdType;
import com.yd.saas.common.saas.bean.PreAdPlace;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.List;

/**
 * Loads the places the tracker names ahead of time into each ad type's cache. Positions: 1
 * splash, 2 interstitial, 3 reward video.
 */
public class PreloadHelper {
    private static final PreloadHelper INSTANCE = new PreloadHelper();

    public static PreloadHelper getInstance() {
        return INSTANCE;
    }

    private static AdType typeOf(int position) {
        switch (position) {
            case 1:
                return AdType.Spread;
            case 2:
                return AdType.Interstitial;
            case 3:
                return AdType.RewardVideo;
            default:
                // Any position other than 1 to 3 gives null, so requestPreloadAd skips that place.
                return null;
        }
    }

    public void requestPreloadAd(List<PreAdPlace> places) {
        Context context = DeviceUtil.getContext();
        if (context == null || places == null) return;
        for (PreAdPlace place : places) {
            AdType type = typeOf(place.position);
            BuilderLoadManager<?, ?, ?> manager = type == null ? null : type.createManager();
            if (manager == null) continue;
            // Every source is marked as preload before loading starts, so the manager sees the
            // flag on each one.
            place.adPlace.ad_sources.forEach(source -> source.isPreload = true);
            // The load is posted to the UI thread. context, place and manager are captured per
            // iteration, so each post loads its own place.
            DeviceUtil.postUI(() -> manager.preload(context, place.adPlace,
                    () -> LogcatUtil.d("YdSDK-Preload", "preload done: " + place.adPlace.place_id)));
        }
    }
}
