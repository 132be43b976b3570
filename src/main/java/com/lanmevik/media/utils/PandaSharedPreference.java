/*
 * Reads and writes one private preferences file opened through PandaMediaManager.mContext, so that
 * context must be set first, as GYDZApplication does. putData picks the typed setter from the
 * value's runtime class, and getData picks the typed getter from the default's class.
 */
package com.lanmevik.media.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.common.YTDictionarys;

/** The ad layer's cache; a value is read back in the type of its default. */
public class PandaSharedPreference {

    private static SharedPreferences sp() {
        return PandaMediaManager.mContext.getSharedPreferences(YTDictionarys.SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type is stored as its text, so 1.5f becomes "1.5"; a null value makes
            // SharedPreferences remove the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // Any other default must be a String or null. Reading a key as a different type from the
        // one stored throws ClassCastException, so LASTREQUESTTIME, which is stored as a Long,
        // needs a Long default such as 0L.
        return sp.getString(key, (String) defValue);
    }
}
