// Stand-in for the WindMill mediation SDK: a request for one placement.
package com.windmill.sdk.banner;

import com.windmill.sdk.models.WMAdRequest;

import java.util.Map;

public class WMBannerAdRequest extends WMAdRequest {
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
