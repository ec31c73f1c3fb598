/* Stand-in for the Youzan SDK's login answer (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String msg);
}
