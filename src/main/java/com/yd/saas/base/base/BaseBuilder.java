package com.yd.saas.base.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yd.saas.base.interfaces.AdValid;
import com.yd.saas.config.exception.YdError;

import java.lang.ref.WeakReference;

/**
 * What an entry class is built from: the context, the place key and how long the load may take.
 *
 * @param <T> the concrete builder, so that its setters chain
 */
public abstract class BaseBuilder<T extends BaseBuilder<T>> implements AdValid {
    private final WeakReference<Context> mContextRef;
    private final int mTimeout;
    private String mKey;

    /**
     * @param timeout ms the whole load may take before the best ad so far is chosen; under 1000
     *                sets no such limit
     */
    protected BaseBuilder(Context context, int timeout) {
        mContextRef = new WeakReference<>(context);
        mTimeout = timeout;
    }

    @SuppressWarnings("unchecked")
    public T setKey(String key) {
        mKey = key;
        return (T) this;
    }

    public String getKey() {
        return mKey;
    }

    public Context getContext() {
        return mContextRef.get();
    }

    public int getTimeout() {
        return mTimeout;
    }

    /** A live context (an activity that is not finishing) and a key. */
    @Override
    public boolean isValid() {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(mKey)) return false;
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public abstract void onAdFailed(YdError error);
}
