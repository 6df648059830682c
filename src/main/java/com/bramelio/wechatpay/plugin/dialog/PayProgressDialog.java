/*
 * Builds the payment progress dialog's whole view tree in code when the dialog is created, with no
 * layout resource. The views are a root layout holding a vertical column, and the column holds a
 * frame for the caller's content view, then a title and a message that stay hidden unless text is
 * supplied. The shared controller carries state in both directions: onCreate stores each view it
 * builds there, and reads from it the dim amount, cancel flag, root header and footer, header and
 * footer content, title and message. attachContent must be called before the dialog is first
 * shown, because onCreate places whatever view it holds into the frame.
 */
package com.bramelio.wechatpay.plugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xxlib.utils.DensityUtils;

/**
 * Progress dialog that hosts a content view with an optional title and message below it.
 */
final class PayProgressDialog extends Dialog {
    /**
     * State shared with the controller: onCreate writes the built views into it and reads all
     * display settings from it, so those settings must be set before the dialog is shown.
     */
    final PayProgressController controller;

    public PayProgressDialog(PayProgressController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    private View contentView;
    private PayProgressHeader headerView;
    private PayProgressFooter footerView;

    /**
     * Null is ignored, so an earlier view stays attached. A view that also implements
     * PayProgressHeader or PayProgressFooter, or both, is remembered in that role too, so onCreate
     * can push header or footer content into it.
     */
    public final void attachContent(View view) {
        if (view != null) {
            if (view instanceof PayProgressHeader) {
                headerView = (PayProgressHeader) view;
            }
            if (view instanceof PayProgressFooter) {
                footerView = (PayProgressFooter) view;
            }
            contentView = view;
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This has to run before setContentView below, because a window does not accept feature
        // requests once its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        controller.rootLayout = new PayProgressRootLayout(getContext());
        /**
         * ============================
         * root layout style
         * ============================
         */
        controller.rootLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        controller.rootLayout.setPadding(
                DensityUtils.dp2px(getContext(), 16),
                DensityUtils.dp2px(getContext(), 16),
                DensityUtils.dp2px(getContext(), 16),
                DensityUtils.dp2px(getContext(), 16));
        // A fully transparent root lets the transparent window background show through, so only
        // the padded content is drawn over the dimmed screen.
        controller.rootLayout.setBackgroundColor(0x00000000);

        controller.containerLayout = new LinearLayout(getContext());
        /**
         * ============================
         * container layout style
         * ============================
         */
        controller.containerLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        controller.containerLayout.setOrientation(LinearLayout.VERTICAL);
        // The column stacks its children top to bottom in the order they are added below, each
        // centred horizontally.
        controller.containerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        controller.contentFrame = new FrameLayout(getContext());
        /**
         * ============================
         * content frame style
         * ============================
         */
        controller.contentFrame.setLayoutParams(
                new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                ));

        // The title starts as GONE so it takes no space; it becomes visible only when
        // controller.title is non-null at the end of onCreate.
        controller.titleView = new TextView(getContext());
        /**
         * ============================
         * title view style
         * ============================
         */
        controller.titleView.setVisibility(View.GONE);
        controller.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        controller.titleView.setTextColor(0xFFFFFFFF);
        // Only the title gets 8 dp margins above and below, which separates it from the content
        // frame and the message; messageParams has no margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.topMargin = DensityUtils.dp2px(getContext(), 8);
        lp.bottomMargin = DensityUtils.dp2px(getContext(), 8);

        controller.messageView = new TextView(getContext());
        /**
         * ============================
         * message view style
         * ============================
         */
        controller.messageView.setVisibility(View.GONE);
        controller.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        controller.messageView.setTextColor(0xFFFFFFFF);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // The order of these calls sets the vertical order: content frame, then title, then
        // message.
        controller.rootLayout.addView(controller.containerLayout);
        controller.containerLayout.addView(controller.contentFrame);
        controller.containerLayout.addView(controller.titleView, lp);
        controller.containerLayout.addView(controller.messageView, messageParams);

        setContentView(controller.rootLayout);

        Window window = getWindow();
        // With a transparent background and FLAG_DIM_BEHIND, the activity behind the dialog is
        // darkened by controller.dimAmount, which the window reads on a scale from 0, no dimming,
        // to 1, fully dark.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp3 = window.getAttributes();
        lp3.dimAmount = controller.dimAmount;
        window.setAttributes(lp3);

        // A touch outside the dialog never dismisses it, whatever the cancel flag is;
        // controller.cancelable decides only whether the back key can cancel it.
        setCanceledOnTouchOutside(false);

        setCancelable(controller.cancelable);

        controller.rootLayout.applyRootHeader(controller.rootHeader);
        controller.rootLayout.applyRootFooter(controller.rootFooter);
        ViewGroup.LayoutParams wvlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content view set by attachContent goes into the frame at its own wrapped size; if
        // attachContent was never given a view, contentView is still null here.
        controller.contentFrame.addView(contentView , wvlp);

        // Header and footer content reach the content view only when it implements
        // PayProgressHeader or PayProgressFooter; otherwise the values in the controller are not
        // used.
        if (null != headerView) {
            headerView.applyHeaderContent(controller.headerContent);
        }
        if (null != footerView) {
            footerView.applyFooterContent(controller.footerContent);
        }

        // Only null keeps the title hidden; an empty string still makes the view VISIBLE with no
        // text, and the same holds for the message.
        if (null != controller.title) {
            controller.titleView.setText(controller.title);
            controller.titleView.setVisibility(View.VISIBLE);
        }
        if (null != controller.messageText) {
            controller.messageView.setText(controller.messageText);
            controller.messageView.setVisibility(View.VISIBLE);
        }
    }
}
