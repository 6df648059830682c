/*
 * Picks the holder and layout for each view type in d. VoucherFundItem.TYPE (3) gets the fund row
 * and 8 gets the tips row. Every other type, including VoucherItem's 1 and 2, gets a
 * VoucherHolder.
 */
package com.ll.llgame.module.voucher.view.adapter;

import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameTipsHolder;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundItem;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherFundHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherHolder;

/** The voucher lists: vouchers, the voucher fund row and the no-data tip row. */
public class VoucherAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {
    @Override
    protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VoucherFundItem.TYPE:
                return new VoucherFundHolder(a(R.layout.holder_voucher_fund, parent));
            case 8: // the no-data tip row (SubNoDataModel)
                return new GameTipsHolder(a(R.layout.holder_game_detail_tips, parent));
            // Both voucher types share one layout, and VoucherHolder tells them apart when
            // binding.
            default:
                return new VoucherHolder(a(R.layout.holder_voucher, parent));
        }
    }
}
