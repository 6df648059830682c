package com.ll.llgame.module.voucher.contract;

import com.chad.library.a.a.e_2;

/** The "my vouchers" list: a tab's fragment and the presenter that loads its pages. */
public interface VoucherContract {
    interface View {
    }

    interface Presenter {
        void attachView(View view);

        void loadVouchers(int type, int pageIndex, int pageSize, e_2<?> callback);
    }
}
