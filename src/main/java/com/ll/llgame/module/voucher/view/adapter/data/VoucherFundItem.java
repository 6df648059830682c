package com.ll.llgame.module.voucher.view.adapter.data;

import com.app.proto.VoucherData;

/** The user's voucher fund, on top of the voucher list; a tap runs the click action. */
public class VoucherFundItem extends com.chad.library.a.a.c.c_2 {
    public static final int TYPE = 3;

    private final VoucherData.FundInfo fundInfo;
    private Runnable clickAction;

    public VoucherFundItem(VoucherData.FundInfo fundInfo) {
        this.fundInfo = fundInfo;
    }

    public VoucherData.FundInfo getFundInfo() {
        return fundInfo;
    }

    public Runnable getClickAction() {
        return clickAction;
    }

    public void setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public int g() {
        return TYPE;
    }
}
