/*
 * Each ClickSpan takes everything it needs from its ClickSpanInfo: the colour when the text is
 * drawn, and the listener when the TextView's LinkMovementMethod reports a tap on the span.
 */
package com.selnotra.jinshijiankang.weight.spanny;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** A link in its own colour, without underline, that runs its listener when tapped. */
public class ClickSpan extends ClickableSpan {

    private final ClickSpanInfo info;

    public ClickSpan(ClickSpanInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The tapped TextView is passed on as the listener's view. info and its listener must be
        // set, or the tap throws.
        info.listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // This runs every time the span is drawn, so it replaces the link colour and underline
        // that the TextView would otherwise use.
        paint.setColor(info.color);
        paint.setUnderlineText(false);
    }

    /** The link's text, colour and tap listener. */
    public static class ClickSpanInfo {

        private final String text;
        private final int color;
        private final View.OnClickListener listener;

        public ClickSpanInfo(String text, int color, View.OnClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
