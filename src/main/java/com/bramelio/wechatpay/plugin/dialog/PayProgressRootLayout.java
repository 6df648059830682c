package com.bramelio.wechatpay.plugin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/** The dialog's root: an optional header view above its content and an optional footer view below. */
final class PayProgressRootLayout extends RelativeLayout {
    PayProgressRootLayout(Context context) {
        super(context);
    }

    void applyRootHeader(View header) {
        addAt(header, ALIGN_PARENT_TOP);
    }

    void applyRootFooter(View footer) {
        addAt(footer, ALIGN_PARENT_BOTTOM);
    }

    private void addAt(View view, int edge) {
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(edge);
            lp.addRule(CENTER_HORIZONTAL);
            addView(view, lp);
        }
    }
}
