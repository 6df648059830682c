package com.bramelio.wechatpay.plugin.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The pay progress dialog's settings, and the views it builds from them. */
final class PayProgressController {
    float dimAmount = 0.5f;
    boolean cancelable;
    CharSequence title;
    CharSequence messageText;
    View rootHeader;
    View rootFooter;
    CharSequence headerContent;
    CharSequence footerContent;

    PayProgressRootLayout rootLayout;
    LinearLayout containerLayout;
    FrameLayout contentFrame;
    TextView titleView;
    TextView messageView;
}
