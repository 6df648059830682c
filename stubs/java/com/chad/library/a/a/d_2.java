// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): a row holder that carries its item.
package com.chad.library.a.a;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class d_2<T> extends RecyclerView.ViewHolder {
    /** The row's context. */
    protected final Context mContext;
    /** The item bound last. */
    protected T mData;

    public d_2(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /** Binds the item; subclasses fill their views after calling this. */
    public void a(T item) {
        mData = item;
    }
}
