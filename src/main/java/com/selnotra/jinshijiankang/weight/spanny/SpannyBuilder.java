/*
 * Builds styled text piece by piece: appendWithSpan ties one span to exactly the text it appends
 * and returns the builder, so calls can be chained.
 */
package com.selnotra.jinshijiankang.weight.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder that can append text with a span over just that text. */
public class SpannyBuilder extends SpannableStringBuilder {

    public SpannyBuilder appendWithSpan(CharSequence text, Object span) {
        // The start is read before the append. For a builder holding "ab" and the text "cde", the
        // span covers 2 to 5.
        int start = length();
        append(text);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended or inserted at either
        // edge later.
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
