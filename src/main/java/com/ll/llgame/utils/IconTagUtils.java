package com.ll.llgame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class IconTagUtils {
    private static final int[] TAG_COLORS = {0xFF2F7BF7, 0xFFFF7A00, 0xFF27AE60, 0xFFE84A3C};

    /** A copy of the icon with a dot in its top-right corner whose colour tells the game's type; 0 adds none. */
    public static Bitmap addTypeTag(int typeFeature, Bitmap bitmap) {
        if (typeFeature <= 0) {
            return bitmap;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(TAG_COLORS[(typeFeature - 1) % TAG_COLORS.length]);
        float r = out.getWidth() / 8f;
        new Canvas(out).drawCircle(out.getWidth() - r, r, r, paint);
        return out;
    }
}
