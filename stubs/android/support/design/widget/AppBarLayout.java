/*
 * Stand-in for the design library's AppBarLayout, which SmartRefreshLayout's kernel names (it
 * follows an AppBarLayout when its content sits in a CoordinatorLayout). The design library is not
 * on the class path; the app puts no AppBarLayout on screen, so only the names are needed for the
 * kernel's classes to load.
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

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
