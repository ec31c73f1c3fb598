/* Stand-in for the uni-app runtime's page instance (DCloud uni-app SDK, not served): its Android context. */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
