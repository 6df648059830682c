/*
 * Shows the fund's description through the voucher_fund string. The row's root view must be a
 * TextView, since the bind casts itemView to one.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundItem;

/** The user's voucher fund; a tap runs the item's click action. */
public class VoucherFundHolder extends com.chad.library.a.a.d_2<VoucherFundItem> {
    public VoucherFundHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(final VoucherFundItem item) {
        super.a(item);
        ((TextView) itemView).setText(mContext.getString(R.string.voucher_fund, item.getFundInfo().getDesc()));
        // The listener is set again on each bind, so a reused row runs its current item's action.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read at tap time, so one set after binding still runs; with no
                // action, a tap does nothing.
                if (item.getClickAction() != null) {
                    item.getClickAction().run();
                }
            }
        });
    }
}
