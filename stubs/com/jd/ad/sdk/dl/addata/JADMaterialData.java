// Stand-in for the JD ad SDK: a loaded ad's content (a placeholder: a title, no images).
package com.jd.ad.sdk.dl.addata;

import java.util.ArrayList;
import java.util.List;

public class JADMaterialData {
    private final String slotId;

    public JADMaterialData(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "JD ad " + slotId;
    }

    public String getDescription() {
        return "";
    }

    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    public String getResource() {
        return "JD";
    }
}
