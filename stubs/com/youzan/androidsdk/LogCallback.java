/* Stand-in for the Youzan SDK's log listener (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk;

public interface LogCallback {
    void onLog(String tag, String msg);
}
