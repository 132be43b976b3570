/*
 * Wraps one private preferences file named by YKConfig.SHARE_YEAHKA. getParam and setParam choose
 * the typed getter or putter from the runtime class of the default or value, with String used for
 * anything else. clearAll deletes keys by prefix. Writes use apply, so they reach memory at once
 * and disk in the background.
 */
package com.seldeno.sdk.core.ykutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldeno.sdk.core.model.YKConfig;

import java.util.HashSet;

/**
 * Small values in the SDK's own preferences file; each value keeps the type of its default.
 */
public class YKSharedPreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(YKConfig.SHARE_YEAHKA, Context.MODE_PRIVATE);
    }

    /**
     * A default of another type than the stored one makes SharedPreferences throw
     * ClassCastException; for example, an Integer default for a key saved as a Long.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, such as a Double, is read as a string, with the default turned into
        // text.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // A null value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Removes every value whose key starts with prefix.
     */
    public static void clearAll(Context context, String prefix) {
        SharedPreferences sp = prefs(context);
        SharedPreferences.Editor editor = sp.edit();
        // The loop runs over a copy of the key set, and all removals go into one editor that is
        // applied once.
        for (String key : new HashSet<>(sp.getAll().keySet())) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
