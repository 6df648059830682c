/*
 * Colours one span of text with a fixed colour and optional underline and forwards taps on it to a
 * View.OnClickListener.
 */
package com.ll.llgame.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable stretch of text in one colour, underlined or not. */
public class ColorClickSpan extends ClickableSpan {
    private final int color;
    private final boolean underline;
    private final View.OnClickListener listener;

    public ColorClickSpan(int color, boolean underline, View.OnClickListener listener) {
        this.color = color;
        this.underline = underline;
        this.listener = listener;
    }

    /**
     * A null listener makes the span tappable but does nothing.
     */
    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    /**
     * Replaces ClickableSpan's default link look, so the fixed colour and chosen underline show
     * instead of the theme link colour.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(underline);
    }
}
