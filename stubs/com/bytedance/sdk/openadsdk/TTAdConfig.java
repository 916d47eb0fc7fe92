// Stand-in for the Pangle (CSJ) ad SDK: the SDK configuration; nothing here reads it beyond its
// presence.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private String appId;
    private String appName;

    private TTAdConfig() {
    }

    public static final class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
