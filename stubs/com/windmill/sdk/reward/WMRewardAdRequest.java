// Stand-in for the WindMill mediation SDK: a request for one placement.
package com.windmill.sdk.reward;

import com.windmill.sdk.models.WMAdRequest;

import java.util.Map;

public class WMRewardAdRequest extends WMAdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
