// Stand-in for the WindMill mediation SDK: the reward a finished video earns.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final String placementId;

    public WMRewardInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{placementId=" + placementId + ", valid=true}";
    }
}
