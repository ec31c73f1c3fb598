/*
 * Implements the nickname limit as an InputFilter that counts units instead of chars. Each edit is
 * checked against the text that will remain, and input that does not fit is cut off.
 */
package com.selnotra.jinshijiankang.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.selnotra.jinshijiankang.R;

/** Caps a nickname at maxLength units, a Chinese (non-ASCII) character counting two; says so when it cuts. */
public class NickLengthFilter implements InputFilter {
    private final Context context;
    private final int maxLength;

    public NickLengthFilter(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    /**
     * An ASCII char counts one unit; every other char counts two.
     */
    private static int units(char c) {
        return c < 128 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The range [dstart, dend) is being replaced, so its chars are not counted. What is left
        // is the number of units still free.
        int left = maxLength;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                left -= units(dest.charAt(i));
            }
        }
        int keep = start;
        // Takes source chars while they still fit. Example: maxLength 10 with 4 units already in
        // dest leaves 6. Pasting three non-ASCII chars and then "x" keeps the first three (6
        // units) and stops at "x".
        while (keep < end && left - units(source.charAt(keep)) >= 0) {
            left -= units(source.charAt(keep++));
        }
        if (keep == end) {
            // Returning null tells the text view to accept the input unchanged.
            return null;
        }
        ToastUtils.show(context.getString(R.string.str_nick_too_long));
        // Returns the prefix that fits, which may be empty, after showing the too-long message.
        return source.subSequence(start, keep);
    }
}
