/*
 * Wraps a String in a SpannableString carrying a single span, either a size scale or a text
 * colour, over the range [start, end).
 */
package com.selnotra.jinshijiankang.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.selnotra.jinshijiankang.AppApplication;

public class SpanUtils {

    /** text with [start, end) drawn proportion times as large. */
    public static CharSequence scaleText(float proportion, String text, int start, int end) {
        return span(text, new RelativeSizeSpan(proportion), start, end);
    }

    /** text with [start, end) in color. */
    public static CharSequence colorSpan(String text, int start, int end, int color) {
        return span(text, new ForegroundColorSpan(color), start, end);
    }

    /** text with [start, end) in the colour resource colorRes. */
    public static CharSequence getColorSpan(String text, int start, int end, int colorRes) {
        // Resolves the colour resource id through the application's resources before building the
        // span.
        return colorSpan(text, start, end, AppApplication.getInstance().getResources().getColor(colorRes));
    }

    private static CharSequence span(String text, Object what, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range out of the
        // span.
        spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
