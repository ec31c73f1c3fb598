/*
 * One LinkMovementMethod shared by all callers, built on the first getInstance call.
 */
package com.selnotra.jinshijiankang.weight.spanny;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Sends taps on a TextView's text to the ClickSpans under them. */
public class ClickMovementMethod extends LinkMovementMethod {

    private static ClickMovementMethod instance;

    /**
     * A TextView must be given this as its movement method, or taps on its ClickSpans reach no
     * listener.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickMovementMethod();
        }
        return instance;
    }
}
