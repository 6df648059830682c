package com.bramelio.wechatpay.plugin.dialog;

/** A content view that also shows the dialog's header text. */
interface PayProgressHeader {
    void applyHeaderContent(CharSequence content);
}
