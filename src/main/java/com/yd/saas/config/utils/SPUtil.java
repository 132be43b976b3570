/*
 * Wraps one Android SharedPreferences file in static state, so every SPUtil instance reads and
 * writes the same store. init opens the file and a single shared Editor, and must run before the
 * getters and setters. Until then most calls fail on a null reference, while getString returns an
 * empty string and putString does nothing. Keys are either strings or string resource ids, which
 * are resolved through the application context saved by init. Reads go straight to
 * SharedPreferences, and writes go through the shared Editor and are applied asynchronously,
 * except clear, which commits synchronously.
 */
package com.yd.saas.config.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.StringRes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SPUtil {

    private static final String TAG = "SPUtil";
    /**
     * Instance handed out by getInstance and returned by most setters for chaining; it holds no
     * data of its own, since all state is static.
     */
    private static SPUtil sSPUtil;
    private static SharedPreferences sSharedPreferences;
    /**
     * Created by init and reused for every write, so all puts, removes and clear go through this
     * one Editor.
     */
    private static SharedPreferences.Editor sEditor;
    private static Context mContext;
    public static String UPLOAD_DATE  = "APP_DATE";

    private static final String DEFAULT_SP_NAME = "YD_SP";
    /**
     * Name last passed to a constructor; getInstance compares it with DEFAULT_SP_NAME to decide
     * whether to build a new instance.
     */
    private static String mCurSPName = DEFAULT_SP_NAME;

    private static final String DEFAULT_STRING = "";
    private static final boolean DEFAULT_BOOLEAN = false;
    private static final float DEFAULT_FLOAT = 0;
    private static final int DEFAULT_INT = 0;
    /**
     * Returned as-is when a string-set key is absent, so every caller that gets the default
     * receives this same object.
     */
    private static final Set<String> DEFAULT_STRING_SET = new HashSet<>(0);

    private SPUtil() {
        this(DEFAULT_SP_NAME);
    }

    private SPUtil(String spName) {
        // Constructors only record the name and open nothing, so the file in use is whatever init
        // opened last.
        mCurSPName = spName;
        Log.i(TAG, "SPUtil: " + mCurSPName);
    }

    public static SPUtil getInstance() {
        // A new instance is built when none exists or when init recorded a non-default name, and
        // that new instance resets mCurSPName to the default without reopening the file. For
        // example, after init(ctx, "A"), the first getInstance call builds a new instance and
        // later calls reuse it, while reads still go to file A.
        if ((sSPUtil == null) || !mCurSPName.equals(DEFAULT_SP_NAME)) {
            synchronized (SPUtil.class) {
                sSPUtil = new SPUtil();
            }
        }
        return sSPUtil;
    }

    public void init(Context context) {
        init(context, DEFAULT_SP_NAME);
    }

    public void init(Context context, String spName) {
        // Keeps the application context rather than the caller's, so resource-id keys can be
        // resolved later; the file and editor are reopened on every call, even for an unchanged
        // name.
        mContext = context.getApplicationContext();
        sSharedPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sEditor = sSharedPreferences.edit();
        // Storage was already switched above; the branches below only decide whether a new
        // instance is needed to record spName.
        if (sSPUtil == null) {
            sSPUtil = new SPUtil(spName);
            return;
        }
        if (spName.equals(mCurSPName)) {
            return;
        }
        sSPUtil = new SPUtil(spName);
    }

    /**
     * 清除所有数据
     */
    public boolean clear() {
        // commit, unlike the setters' apply, writes synchronously and returns whether the write
        // succeeded.
        sEditor.clear();
        return sEditor.commit();
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(@StringRes int resourceId) {
        // Resolves the id through the context saved by init, as every resource-id overload does,
        // so init must come first.
        return contains(mContext.getString(resourceId));
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(String key) {
        return sSharedPreferences.contains(key);
    }

    /**
     * 获取 key 对应的 value
     */
    public Object get(@StringRes int resourceId, Object defaultObject) {
        return get(mContext.getString(resourceId), defaultObject);
    }

    /**
     * 获取 key 对应的 value
     */
    public Object get(String key, Object defaultObject) {
        // The default's runtime type picks the typed getter: get("n", 5) reads an int and get("n",
        // 5L) reads a long. A null default or another type such as Double returns null without
        // reading, and a stored value of a different type makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sSharedPreferences.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 获取所有数据
     */
    public Map<String, ?> getAll() {
        return sSharedPreferences.getAll();
    }

    /**
     * 获取 key 对应的 value
     */
    public boolean getBoolean(@StringRes int resourceId) {
        return getBoolean(mContext.getString(resourceId));
    }

    /**
     * 获取 key 对应的 value
     */
    public boolean getBoolean(@StringRes int resourceId, boolean defaultValue) {
        return getBoolean(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, DEFAULT_BOOLEAN);
    }

    /**
     *获取 key 对应的 value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public float getFloat(@StringRes int resourceId) {
        return getFloat(mContext.getString(resourceId));
    }

    /**
     * 获取 key 对应的 value
     */
    public float getFloat(@StringRes int resourceId, float defaultValue) {
        return getFloat(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public float getFloat(String key) {
        return getFloat(key, DEFAULT_FLOAT);
    }

    /**
     * 获取 key 对应的 value
     */
    public float getFloat(String key, float defaultValue) {
        return sSharedPreferences.getFloat(key, defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public int getInt(@StringRes int resourceId) {
        return getInt(mContext.getString(resourceId));
    }

    /**
     * 获取 key 对应的 value
     */
    public int getInt(@StringRes int resourceId, int defaultValue) {
        return getInt(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public int getInt(String key) {
        return getInt(key, DEFAULT_INT);
    }

    /**
     * 获取 key 对应的 value
     */
    public int getInt(String key, int defaultValue) {
        return sSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public long getLong(@StringRes int resourceId) {
        return getLong(mContext.getString(resourceId));
    }

    /**
     * 获取 key 对应的 value
     */
    public long getLong(@StringRes int resourceId, long defaultValue) {
        return getLong(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 获取 key 对应的 value
     */
    public long getLong(String key, long defaultValue) {
        return sSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * 获取SharePreferences
     */
    public SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    /**
     * 获取 key 对应的 value
     */
    public String getString(@StringRes int resourceId) {
        return getString(mContext.getString(resourceId), DEFAULT_STRING);
    }

    /**
     * 获取 key 对应的 value
     */
    public String getString(@StringRes int resourceId, String defaultValue) {
        return getString(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public String getString(String key) {
        return getString(key, DEFAULT_STRING);
    }

    /**
     * 获取 key 对应的 value
     */
    public String getString(String key, String defaultValue) {
        // Unlike the other typed getters, this tolerates a missing init, returning DEFAULT_STRING
        // and ignoring defaultValue, e.g. getString("k", "x") yields "" before init.
        if (sSharedPreferences != null) {
            return sSharedPreferences.getString(key, defaultValue);
        }
        return DEFAULT_STRING;
    }

    /**
     * 获取 key 对应的 value
     */
    public Set<String> getStringSet(@StringRes int resourceId) {
        return getStringSet(mContext.getString(resourceId));
    }

    /**
     * 获取 key 对应的 value
     */
    public Set<String> getStringSet(@StringRes int resourceId, Set<String> defaultValue) {
        return getStringSet(mContext.getString(resourceId), defaultValue);
    }

    /**
     * 获取 key 对应的 value
     */
    public Set<String> getStringSet(String key) {
        return getStringSet(key, DEFAULT_STRING_SET);
    }

    /**
     * 获取 key 对应的 value
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sSharedPreferences.getStringSet(key, defaultValue);
    }


    /**
     * 保存数据
     */
    public SPUtil put(@StringRes int resourceId, Object object) {
        return put(mContext.getString(resourceId), object);
    }

    /**
     * 保存数据
     */
    public SPUtil put(String key, Object object) {
        // Dispatches on the value's runtime type. Anything else is stored as its toString text,
        // e.g. a Double 1.5 becomes "1.5" and must be read back with getString, and a null value
        // throws NullPointerException at toString.
        if (object instanceof String) {
            sEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            sEditor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            sEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            sEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            sEditor.putLong(key, (Long) object);
        } else {
            sEditor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so no success result
        // is available here.
        sEditor.apply();
        return sSPUtil;
    }

    /**
     * 保存数据
     */
    public SPUtil putBoolean(@StringRes int resourceId, boolean value) {
        return putBoolean(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putBoolean(String key, boolean value) {
        sEditor.putBoolean(key, value).apply();
        return sSPUtil;
    }

    /**
     * 保存数据
     */
    public SPUtil putFloat(@StringRes int resourceId, float value) {
        return putFloat(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putFloat(String key, float value) {
        sEditor.putFloat(key, value).apply();
        return sSPUtil;
    }

    /**
     * 保存数据
     */
    public SPUtil putInt(@StringRes int resourceId, int value) {
        return putInt(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putInt(String key, int value) {
        sEditor.putInt(key, value).apply();
        // Returns this rather than sSPUtil; the two differ only if the instance was replaced after
        // this one was obtained.
        return this;
    }

    /**
     * 保存数据
     */
    public SPUtil putLong(@StringRes int resourceId, long value) {
        return putLong(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putLong(String key, long value) {
        sEditor.putLong(key, value).apply();
        return sSPUtil;
    }

    /**
     * 保存数据
     */
    public SPUtil putString(@StringRes int resourceId, String value) {
        return putString(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putString(String key, String value) {
        // The null check lets a call made before init return without throwing, and the value is
        // then not stored.
        if (sEditor != null) {
            sEditor.putString(key, value).apply();
        }
        return sSPUtil;
    }

    /**
     * 保存数据
     */
    public SPUtil putStringSet(@StringRes int resourceId, Set<String> value) {
        return putStringSet(mContext.getString(resourceId), value);
    }

    /**
     * 保存数据
     */
    public SPUtil putStringSet(String key, Set<String> value) {
        sEditor.putStringSet(key, value).apply();
        return sSPUtil;
    }

    /**
     * 移除指定key数据
     */
    public SPUtil remove(@StringRes int resourceId) {
        return remove(mContext.getString(resourceId));
    }

    /**
     * 移除指定key数据
     */
    public SPUtil remove(String key) {
        // Applied asynchronously like the puts, through the same shared editor.
        sEditor.remove(key).apply();
        return sSPUtil;
    }
}
