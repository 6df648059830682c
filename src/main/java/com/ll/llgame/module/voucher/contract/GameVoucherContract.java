package com.ll.llgame.module.voucher.contract;

/** A game's voucher list: the screen tells the presenter which game it shows. */
public interface GameVoucherContract {
    interface View {
        String getAppName();

        String getPkgName();
    }
}
