package com.ll.llgame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/** Draws on icons. */
public class BitmapUtils {
    /** A copy of the bitmap with the mark's text on a red band across its top-right corner. */
    public static Bitmap addCornerMark(String mark, Bitmap bitmap) {
        if (TextUtils.isEmpty(mark)) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float size = result.getWidth() / 4f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawRect(result.getWidth() - 2 * size, 0, result.getWidth(), size, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mark, result.getWidth() - size, size * 0.75f, paint);
        return result;
    }
}
