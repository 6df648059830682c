// Stand-in for basic_lib's TagDrawable: a rounded chip with a left-to-right gradient and its text centred.
package com.veltevio.basic_lib.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class TagDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int startColor = Color.GRAY;
    private int endColor = Color.GRAY;
    private int minPixels;
    private String text = "";

    public TagDrawable(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStartColor(int color) {
        startColor = color;
    }

    public void setEndColor(int color) {
        endColor = color;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** The smallest text size, in pixels. */
    public void setMinPixels(int minPixels) {
        this.minPixels = minPixels;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        fill.setShader(new LinearGradient(b.left, 0, b.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(b), radius, radius, fill);
        textPaint.setTextSize(Math.max(minPixels, b.height() * 0.65f));
        float baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
