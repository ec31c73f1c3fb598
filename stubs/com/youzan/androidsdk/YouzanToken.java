/* Stand-in for the Youzan SDK's login token (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk;

public class YouzanToken {

    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;
    private final String yzOpenId;

    public YouzanToken(String accessToken, String cookieKey, String cookieValue, String yzOpenId) {
        this.accessToken = accessToken;
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
        this.yzOpenId = yzOpenId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public String getYzOpenId() {
        return yzOpenId;
    }
}
