/* Stand-in for the Youzan SDK's page event asking for a login (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
