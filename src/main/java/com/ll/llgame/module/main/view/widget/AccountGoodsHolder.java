/*
 * Binds an account item into a row: left and right padding come from the item, top and bottom
 * padding stay as laid out, then the title and a ¥-prefixed price are set.
 */
package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.AccountItemData;
import com.ll.llgame.utils.PriceFormatter;

/**
 * 出售中的小号：标题和价格
 */
public class AccountGoodsHolder extends com.chad.library.a.a.d_2<AccountItemData> {
    private final TextView title;
    private final TextView price;

    public AccountGoodsHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.account_goods_title);
        price = itemView.findViewById(R.id.account_goods_price);
    }

    @Override
    public void a(AccountItemData data) {
        super.a(data);
        // Only horizontal padding comes from the item. Reading the current top and bottom keeps
        // the layout's values, so rebinding a recycled row leaves them unchanged.
        itemView.setPadding(data.getPaddingLeft(), itemView.getPaddingTop(), data.getPaddingRight(), itemView.getPaddingBottom());
        title.setText(data.getAccountInfo().getTitle());
        price.setText("¥" + PriceFormatter.formatDecimal(data.getAccountInfo().getPrice(), 2));
    }
}
