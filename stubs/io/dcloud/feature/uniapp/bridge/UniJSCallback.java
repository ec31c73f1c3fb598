/* Stand-in for the uni-app callback that hands a result back to JS (DCloud uni-app SDK, not served). */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
