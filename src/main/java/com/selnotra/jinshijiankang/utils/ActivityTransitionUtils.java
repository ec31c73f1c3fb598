/*
 * Picks one of two animation pairs, a slide from the right or a fade, for activity and fragment
 * changes. It also converts dp to pixels without needing a Context.
 */
package com.selnotra.jinshijiankang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentTransaction;

import com.selnotra.jinshijiankang.R;

/** Screen change animations. */
public class ActivityTransitionUtils {

    /** Right after startActivity: slides the new screen in from the right (slide) or fades it in. */
    public static void applyTransition(Context context, boolean slide) {
        // Only an Activity can override its pending transition, so any other Context, such as the
        // application, keeps the default animation.
        if (context instanceof Activity) {
            if (slide) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right_base, R.anim.slide_out_left_base);
            } else {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /** The same for a fragment change. */
    public static void setFragmentAnimation(FragmentTransaction transaction, boolean slide) {
        if (slide) {
            // The animations apply to this transaction only if they are set before it is
            // committed.
            transaction.setCustomAnimations(R.anim.slide_in_right_base, R.anim.slide_out_left_base);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** dp to px with the system density, for callers without a Context. */
    public static int dpToPx(float dp) {
        // Uses the system density, which ignores any density set on the app's own resources. At
        // density 3, 16dp gives 48px and 2.5dp gives Math.round(7.5) = 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
