/*
 * Puts a fixed gap above every item but the first in a vertical list, so gaps appear only between
 * items.
 */
package com.ll.llgame.view.widget.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given dp between neighbouring items of a vertical list. */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearSpaceDecoration(float spaceDp) {
        // Uses the system display density rather than a context's, with no minimum: 8 dp at
        // density 2.75 rounds to 22 px, and a small dp can round to 0.
        space = Math.round(spaceDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and items with no adapter position get no top gap.
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? space : 0, 0, 0);
    }
}
