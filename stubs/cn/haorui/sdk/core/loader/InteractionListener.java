// Stand-in for the haorui (MeiShu) ad SDK: ad clicks.
package cn.haorui.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
