// Stand-in for the WindMill mediation SDK: the small after-splash view (none here).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
