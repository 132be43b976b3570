// Stand-in for the JD ad SDK: start-up settings.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final JADYunSdkConfig config = new JADYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * The flag is ignored in this stub, while the JD SDK uses it to turn on its own logging.
         */
        public Builder setEnableLog(boolean enable) {
            return this;
        }

        /**
         * The controller is dropped here, so the SDK never reads privacy values such as getOaid
         * from it.
         */
        public Builder setPrivateController(JADPrivateController controller) {
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            return this;
        }

        public JADYunSdkConfig build() {
            return config;
        }
    }
}
