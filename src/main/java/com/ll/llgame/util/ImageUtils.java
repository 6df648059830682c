/*
 * Returns a rounded-corner version of an icon by painting the source through a shader into a
 * rounded rectangle on a fresh bitmap.
 */
package com.ll.llgame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageUtils {

    /** A copy of the icon with its corners rounded by radius pixels; 0 keeps it square. */
    public static Bitmap roundCorners(int radius, Bitmap bitmap) {
        // A radius of 0 or below returns the input bitmap itself, not a copy.
        if (radius <= 0) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling with a shader the size of the rectangle maps each source pixel to the same
        // spot, and the output's ARGB_8888 config leaves the cut corners transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
