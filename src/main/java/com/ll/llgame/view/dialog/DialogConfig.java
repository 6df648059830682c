/*
 * Holds a confirm dialog's texts, button layout, cancel behaviour and tap listener as public
 * fields with chaining setters. ToastHelper.showDialog reads it once when building the dialog, so
 * changes made after that have no effect.
 */
package com.ll.llgame.view.dialog;

import android.app.Dialog;
import android.content.Context;

/** What a confirm dialog shows and whom it tells of a tap; ToastHelper.showDialog shows it. */
public class DialogConfig {
    public String title;
    public CharSequence content;
    public String positiveText;
    public String negativeText;
    /**
     * Has no setter; when true the title slot is shown even for an empty title, and otherwise a
     * non-empty title alone shows it.
     */
    public boolean showTitle;
    public boolean singleButton;
    /**
     * Defaults to true, so back and outside taps close the dialog unless turned off.
     */
    public boolean cancelable = true;
    /**
     * When set, the dialog does not close by itself on a button tap; each callback must dismiss
     * it. When null, either button simply dismisses.
     */
    public OnClickListener listener;

    public interface OnClickListener {
        void onPositiveClick(Dialog dialog, Context context);

        void onNegativeClick(Dialog dialog, Context context);
    }

    public DialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogConfig setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public DialogConfig setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogConfig setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogConfig setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public DialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogConfig setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
