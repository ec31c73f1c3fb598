/*
 * Stand-in for the support design library's AppBarLayout (not served), which SmartRefreshLayout's
 * kernel names when it looks for an app bar inside a CoordinatorLayout; without the class its
 * DesignUtil does not link and no refresh layout attaches. Only what the kernel calls.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Drops the listener; the real AppBarLayout calls it on each offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
