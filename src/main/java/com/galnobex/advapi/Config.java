/*
 * Holds the SDK settings (an app id, a secret and flags), with setters that return the same
 * instance so calls can be chained.
 */
package com.galnobex.advapi;

public class Config {

    public String appId;
    public String secret;
    public boolean debug;
    public boolean enabled;
    public boolean expose;


    /**
     * Defaults: debug and enabled off, expose on. appId and secret stay null until set.
     */
    public Config() {
        debug = false;
        enabled = false;
        expose = true;
    }

    public Config setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public Config setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Config setExpose(boolean expose){
        this.expose=expose;
        return this;
    }

    public Config setSecret(String secret) {
        this.secret = secret;
        return this;
    }
}
