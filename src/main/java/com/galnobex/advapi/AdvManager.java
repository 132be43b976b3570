package com.galnobex.advapi;

import android.app.Application;

/**
 * SDK entry: the host calls {@link #init(Application, Config)} once (in Application.onCreate) before creating any ad.
 */
public class AdvManager {
    private static final AdvManager INSTANCE = new AdvManager();

    private Application application;
    private Config config;

    public static AdvManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Config config) {
        this.application = application;
        this.config = config;
    }

    public boolean isSdkReady() {
        return application != null && config != null;
    }

    public Application getApplication() {
        return application;
    }

    public Config getConfig() {
        return config;
    }
}
