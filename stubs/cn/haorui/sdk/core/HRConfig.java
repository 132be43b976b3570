// Stand-in for the haorui (MeiShu) ad SDK: start-up settings.
package cn.haorui.sdk.core;

public class HRConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final HRConfig config = new HRConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int mode) {
            return this;
        }

        public HRConfig build() {
            return config;
        }
    }
}
