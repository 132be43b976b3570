/*
 * Keeps the login state in a private preferences file named login, one key per value. Each getter
 * returns false or an empty string when nothing is saved.
 */
package com.prinolix.qrcode.hunan.huaihua.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved login: status, phone, user id and token.
 */
public class SharePreferenceLogin {
    private static final String FILE = "login";
    private final SharedPreferences preferences;

    public SharePreferenceLogin(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean("loginStatus", false);
    }

    public void saveLoginStatus(boolean status) {
        // apply writes to disk in the background, but the next get on these preferences sees the
        // new value at once.
        preferences.edit().putBoolean("loginStatus", status).apply();
    }

    public String getLoginPhone() {
        return preferences.getString("loginPhone", "");
    }

    public void saveLoginPhone(String phone) {
        preferences.edit().putString("loginPhone", phone).apply();
    }

    public String getUid() {
        return preferences.getString("uid", "");
    }

    public void saveUid(String uid) {
        preferences.edit().putString("uid", uid).apply();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void saveToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    /**
     * Removes every key, so each getter falls back to its default: logged out, with an empty
     * phone, uid and token.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
