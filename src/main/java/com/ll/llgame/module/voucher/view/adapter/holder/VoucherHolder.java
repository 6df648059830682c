/*
 * Looks up the name and action views once per holder. Each bind then shows the voucher's name and,
 * for game vouchers only, a label chosen by the voucher's state.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem;

/** A voucher's name; in a game's list also what a tap does: claim, VIP only, or claimed. */
public class VoucherHolder extends com.chad.library.a.a.d_2<VoucherItem> {
    private final TextView name;
    private final TextView action;

    public VoucherHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.voucher_name);
        action = itemView.findViewById(R.id.voucher_action);
    }

    @Override
    public void a(VoucherItem item) {
        super.a(item);
        name.setText(item.getVoucher().getName());
        // Other types, such as the user's vouchers and their usage records, hide the label.
        if (item.g() != VoucherItem.TYPE_GAME_VOUCHER) {
            action.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier bind may have hidden it on a reused holder.
        action.setVisibility(View.VISIBLE);
        switch (VoucherItem.getActionType(item)) {
            case 0:
                action.setText(R.string.voucher_receive);
                break;
            // For state 1, the voucher's VIP level fills in the text, so level 3 goes into
            // voucher_vip_only.
            case 1:
                action.setText(mContext.getString(R.string.voucher_vip_only, item.getVoucher().getVipLevel()));
                break;
            // State 2, and any value other than 0 and 1, shows the claimed text.
            default:
                action.setText(R.string.voucher_received);
                break;
        }
    }
}
