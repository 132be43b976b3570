/*
 * Receives the index of the tapped page, which is its position in the banner's image list.
 */
package com.lanmevik.media.view.banner;

public interface OnYTBannerListener {
    void OnBannerClick(int position);
}
