// Stand-in for the Pangle (CSJ) ad SDK: the SDK configuration. Nothing here reads it beyond its
// presence, so the builder accepts the settings and keeps none.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
