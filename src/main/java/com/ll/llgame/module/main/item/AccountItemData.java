/*
 * List item for an account on sale: the account record, a source string, and the left and right
 * padding the holder applies to its row. Every setter returns this, and source has no getter here.
 */
package com.ll.llgame.module.main.item;

import com.proto.app.ExchangeProto;

/**
 * 出售中的小号
 */
public class AccountItemData extends com.chad.library.a.a.c.c_2 {
    public static final int HOLDER_TYPE = 4001;

    private ExchangeProto.AccountInfo accountInfo;
    private String source;
    /**
     * Passed straight to View.setPadding by AccountGoodsHolder, so it is in pixels; when unset it
     * is 0, which removes the horizontal padding.
     */
    private int paddingLeft;
    private int paddingRight;

    public ExchangeProto.AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public AccountItemData setAccountInfo(ExchangeProto.AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        return this;
    }

    public AccountItemData setSource(String source) {
        this.source = source;
        return this;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public AccountItemData setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public AccountItemData setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }
}
