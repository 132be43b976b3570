package com.prinolix.qrcode.hunan.huaihua.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The city QR parameters (a LoadQrcodeParamBean as JSON) as last loaded from the server.
 */
public class SharePreferenceParam {
    private static final String FILE = "param";
    private final SharedPreferences preferences;

    public SharePreferenceParam(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getParamInfos() {
        return preferences.getString("paramInfos", "");
    }

    public void saveParamInfos(String paramInfos) {
        preferences.edit().putString("paramInfos", paramInfos).apply();
    }
}
