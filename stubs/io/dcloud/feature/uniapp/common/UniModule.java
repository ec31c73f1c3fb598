/* Stand-in for the uni-app native module base (DCloud uni-app SDK, not served): the host sets its instance. */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
