/*
 * Reports an ad info object and an eCPM value.
 */
package com.yd.saas.base.manager.api;

import com.yd.saas.base.widget.AdInfo;

public interface ManagerInfoAPI {
    AdInfo getAdInfo();

    int getEcpm();
}
