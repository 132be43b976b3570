/*
 * Extends BaseBuilder with reward-video settings: an event listener, a check listener, a user id
 * and custom data. Each setting has a chaining setter that casts this to the concrete builder type
 * T, and a getter that reads it back. Failures reported to the builder go only to the event
 * listener.
 */
package com.yd.saas.base.base.builder;

import android.content.Context;

import com.yd.saas.base.base.BaseBuilder;
import com.yd.saas.base.interfaces.AdViewVideoCheckListener;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.config.exception.YdError;

/**
 * What a reward video is built from: its listeners and, for a server-checked reward, the user
 * and the data passed through.
 */
public abstract class InnerVideoBuilder<T extends InnerVideoBuilder<T>> extends BaseBuilder<T> {
    private AdViewVideoListener eventListener;
    private AdViewVideoCheckListener checkListener;
    private String userId;
    private String customData;

    protected InnerVideoBuilder(Context context, int timeout) {
        super(context, timeout);
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as T, as in class B extends
     * InnerVideoBuilder<B>.
     */
    @SuppressWarnings("unchecked")
    public T setEventListener(AdViewVideoListener eventListener) {
        this.eventListener = eventListener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCheckListener(AdViewVideoCheckListener checkListener) {
        this.checkListener = checkListener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUserId(String userId) {
        this.userId = userId;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCustomData(String customData) {
        this.customData = customData;
        return (T) this;
    }

    public AdViewVideoListener getEventListener() {
        return eventListener;
    }

    public AdViewVideoCheckListener getCheckListener() {
        return checkListener;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomData() {
        return customData;
    }

    @Override
    public void onAdFailed(YdError error) {
        // With no event listener set the error is dropped, and the check listener never receives
        // it.
        if (eventListener != null) eventListener.onAdFailed(error);
    }
}
