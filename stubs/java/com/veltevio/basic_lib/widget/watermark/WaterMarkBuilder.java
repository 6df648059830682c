// Stand-in for basic_lib's WaterMarkBuilder: a drawable that fills with a colour and tiles a rotated text over it.
package com.veltevio.basic_lib.widget.watermark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WaterMarkBuilder {
    private int rotation;
    private int backgroundColor;
    private int textColor = 0x33000000;
    private int textSize = 36;
    private String text = "";

    public WaterMarkBuilder setRotation(int degrees) {
        rotation = degrees;
        return this;
    }

    public WaterMarkBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public WaterMarkBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** Text size in pixels. */
    public WaterMarkBuilder setTextSize(int px) {
        textSize = px;
        return this;
    }

    public WaterMarkBuilder setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public Drawable build() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        final int degrees = rotation;
        final int background = backgroundColor;
        final String mark = text;
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                canvas.drawColor(background);
                if (mark.isEmpty()) {
                    return;
                }
                float stepX = paint.measureText(mark) * 1.5f;
                float stepY = textSize * 4f;
                int diagonal = (int) Math.hypot(b.width(), b.height());
                canvas.save();
                canvas.rotate(degrees, b.exactCenterX(), b.exactCenterY());
                for (float y = b.exactCenterY() - diagonal / 2f; y < b.exactCenterY() + diagonal / 2f; y += stepY) {
                    for (float x = b.exactCenterX() - diagonal / 2f; x < b.exactCenterX() + diagonal / 2f; x += stepX) {
                        canvas.drawText(mark, x, y, paint);
                    }
                }
                canvas.restore();
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
