/*
 * Adds space around RecyclerView items, in pixels converted from dp, and paints a band under each
 * visible item. BOTTOM mode reserves the space below each item; ALL mode reserves it on every
 * side, with the top only on the first item. The Builder sets mode, dp size and colour, with the
 * plain constructor's values as its defaults.
 */
package com.ll.llgame.view.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of a given size (dp) and colour around list items: below each item (BOTTOM), or on every
 * side (ALL). The plain constructor is the app's thin grey list divider.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    public enum Mode { ALL, BOTTOM }

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final Mode mode;
    private final int size;
    private final Paint paint = new Paint();

    public CommonItemDecoration(Context context) {
        // 0.5 dp below each item in the fixed divider colour.
        this(Mode.BOTTOM, context, 0.5f, DIVIDER_COLOR);
    }

    private CommonItemDecoration(Mode mode, Context context, float sizeDp, int color) {
        this.mode = mode;
        // Rounds dp to pixels with at least 1 px: 0.5 dp gives 2 px at density 3, 1 px at density
        // 1, and 0.375 rounds to 0 at density 0.75, which the minimum raises to 1.
        this.size = Math.max(1, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mode == Mode.ALL) {
            boolean first = parent.getChildAdapterPosition(view) == 0;
            // Only position 0 gets top space, so two neighbouring items share one gap of size
            // rather than two; an item with no adapter position counts as not first.
            outRect.set(size, first ? size : 0, size, size);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0, fully transparent, leaves the space unpainted.
        if (paint.getColor() == 0) {
            return;
        }
        // Only the band below each child is painted, in both modes, so in ALL mode the side and
        // top space shows the list's background.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    /**
     * Defaults match the plain constructor: BOTTOM mode, 0.5 dp, divider colour.
     */
    public static class Builder {
        private final Context context;
        private Mode mode = Mode.BOTTOM;
        private float size = 0.5f;
        private int color = DIVIDER_COLOR;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setSize(float sizeDp) {
            this.size = sizeDp;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public CommonItemDecoration build() {
            return new CommonItemDecoration(mode, context, size, color);
        }
    }
}
