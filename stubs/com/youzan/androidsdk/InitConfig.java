/* Stand-in for the Youzan SDK's start-up settings (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class InitConfig {

    String clientId;
    String appkey;
    InitCallBack initCallBack;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final InitConfig config = new InitConfig();

        public Builder clientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder appkey(String appkey) {
            config.appkey = appkey;
            return this;
        }

        /**
         * This setter, logCallback and advanceHideX5Loading drop their arguments here, unlike
         * Youzan's SDK, which uses them.
         */
        public Builder adapter(YouZanSDKX5Adapter adapter) {
            return this;
        }

        public Builder initCallBack(InitCallBack callBack) {
            config.initCallBack = callBack;
            return this;
        }

        public Builder logCallback(LogCallback callback) {
            return this;
        }

        public Builder advanceHideX5Loading(boolean hide) {
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
