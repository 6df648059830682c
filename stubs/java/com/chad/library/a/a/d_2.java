// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): a row holder that carries its item.
package com.chad.library.a.a;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class d_2<T> extends RecyclerView.ViewHolder {
    /** The row's view. */
    protected final View a_5;
    /** The row's context. */
    protected final Context r_4;
    /** The item bound last. */
    protected T s_3;

    public d_2(View itemView) {
        super(itemView);
        a_5 = itemView;
        r_4 = itemView.getContext();
    }

    /** Binds the item; subclasses fill their views after calling this. */
    public void a(T item) {
        s_3 = item;
    }
}
