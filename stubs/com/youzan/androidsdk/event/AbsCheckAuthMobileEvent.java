/* Stand-in for the Youzan SDK's page event checking the user's phone (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk.event;

public abstract class AbsCheckAuthMobileEvent {
}
