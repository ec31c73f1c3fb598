/*
 * Hides the soft keyboard for a window.
 */
package com.selnotra.jinshijiankang.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view stands in, because any view of the window
        // supplies the window token that the hide call needs.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
