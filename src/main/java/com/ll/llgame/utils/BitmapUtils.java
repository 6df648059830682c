/*
 * Draws a text badge over an icon's top-right corner: a thick line rotated 45 degrees with centred
 * text on it, drawn on a mutable ARGB_8888 copy so the source stays untouched.
 */
package com.ll.llgame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

public class BitmapUtils {

    /** A copy of the icon with the mark's text on a red band across its top-right corner. */
    public static Bitmap addCornerMark(String mark, Bitmap bitmap) {
        // A null or empty mark returns the input bitmap itself, not a copy.
        if (TextUtils.isEmpty(mark)) {
            return bitmap;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // Only the width is read and used for both axes, so every position and size below scales
        // with a square icon's side.
        int size = out.getWidth();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE84A3C);
        paint.setStrokeWidth(size / 6f);
        canvas.save();
        // The rotation pivots on (0.75, 0.25) of the side, which is the band's centre, and
        // save/restore confines the rotation to the band and its text.
        canvas.rotate(45, size * 0.75f, size * 0.25f);
        // The band runs 0.8 of the side and may reach past the edge, where the canvas clips it;
        // for a 108 px icon it is 18 px thick and goes from x 37.8 to 124.2.
        canvas.drawLine(size * 0.35f, size * 0.25f, size * 1.15f, size * 0.25f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 9f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits a third of the text size below the band's centre line, so for a 108 px
        // icon the 12 px text lands 4 px low and looks vertically centred.
        canvas.drawText(mark, size * 0.75f, size * 0.25f + size / 27f, paint);
        canvas.restore();
        return out;
    }
}
