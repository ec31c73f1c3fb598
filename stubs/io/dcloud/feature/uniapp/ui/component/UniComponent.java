/*
 * Stand-in for the uni-app native component base (DCloud uni-app SDK, not served): its view is
 * made by initComponentHostView on first use, in the instance's context.
 */
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

public abstract class UniComponent<T extends View> {

    private final UniSDKInstance instance;
    private T hostView;

    /**
     * The parent and the component data are ignored here, where the uni-app base class keeps them
     * for the component's parent and attributes.
     */
    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData componentData) {
        this.instance = instance;
    }

    protected abstract T initComponentHostView(Context context);

    public T getHostView() {
        if (hostView == null) {
            hostView = initComponentHostView(instance.getContext());
        }
        return hostView;
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
    }
}
