// Stand-in for the WindMill mediation SDK: a request for one placement.
package com.windmill.sdk.interstitial;

import com.windmill.sdk.models.WMAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WMAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
