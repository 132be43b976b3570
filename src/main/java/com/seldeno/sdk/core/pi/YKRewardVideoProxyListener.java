/*
 * Callback contract for a rewarded-video ad proxy, reporting caching, load and show outcomes,
 * clicks, playback completion with a reward parameter, and closing.
 */
package com.seldeno.sdk.core.pi;

import androidx.annotation.Keep;

@Keep
public interface YKRewardVideoProxyListener {

  void onVideoCached(String sAdParameter);

  // 广告加载失败
  void onVideoLoadFail(String sMessage);

  // 广告加载成功
  void onVideoLoadSuccess();

  // 广告展示失败
  void onShowFail(String sMessage);

  // 广告展示
  void onAdShow();

  //广告点击
  void onVideoAdClicked();

  //广告视频播放完成
  void onVideoComplete(String sRewardParameter);

  //广告关闭
  void onAdClose();
}
