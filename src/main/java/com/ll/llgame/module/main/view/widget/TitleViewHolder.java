/*
 * Binds a HeaderItem: sets the title text and shows the more view unless showMore is false. Top
 * and bottom padding come from the item, while left and right padding stay as laid out.
 */
package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.HeaderItem;

/**
 * A section title row (holder_title).
 */
public class TitleViewHolder extends d_2<HeaderItem> {

    private final TextView title;
    private final View more;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.holder_title_text);
        more = itemView.findViewById(R.id.holder_title_more);
    }

    @Override
    public void a(HeaderItem item) {
        super.a(item);
        title.setText(item.getTitle());
        more.setVisibility(item.isShowMore() ? View.VISIBLE : View.GONE);
        // An item padding of 0 clears the layout's own top and bottom padding rather than keeping
        // it.
        itemView.setPadding(itemView.getPaddingLeft(), item.getPaddingTop(), itemView.getPaddingRight(), item.getPaddingBottom());
    }
}
