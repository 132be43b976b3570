package com.prinolix.qrcode.hunan.huaihua.listener;

/**
 * @Desc 回调接口
 */

public interface Listener {
  
  /**
   * Deal with request result.
   */
  void onResult();
}
