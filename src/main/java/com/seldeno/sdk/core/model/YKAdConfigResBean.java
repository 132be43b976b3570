package com.seldeno.sdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the dispatcher config request: a code (0 is success) and the slot's config.
 */
public class YKAdConfigResBean {
    private int code;
    @SerializedName("data")
    private ConfigResBean configResBean;

    public int getCode() {
        return code;
    }

    public ConfigResBean getConfigResBean() {
        return configResBean;
    }
}
