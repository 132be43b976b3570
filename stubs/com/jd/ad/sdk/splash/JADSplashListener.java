// Stand-in for the JD ad SDK: a splash's events.
package com.jd.ad.sdk.splash;

import com.jd.ad.sdk.JADTemplateListener;

public interface JADSplashListener extends JADTemplateListener {
}
