package com.bramelio.wechatpay.plugin.dialog;

/** A content view that also shows the dialog's footer text. */
interface PayProgressFooter {
    void applyFooterContent(CharSequence content);
}
