// Stand-in for the haorui (MeiShu) ad SDK: a loaded splash.
package cn.haorui.sdk.core.ad.splash;

import android.view.ViewGroup;

import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public interface ISplashAd {
    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);

    AdData getData();
}
