/* Stand-in for the Youzan SDK's start-up answer (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk;

public interface InitCallBack {
    void readyCallBack(boolean ready, String message);
}
