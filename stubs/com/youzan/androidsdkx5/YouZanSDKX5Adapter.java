/* Stand-in for the Youzan SDK's X5 web engine adapter (com.youzan.androidsdkx5, not served). */
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
