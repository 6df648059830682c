/*
 * Builds AlertDialogs from a DialogConfig and shows them. showDialog shows the dialog first, then
 * replaces both buttons' click handling so a taps reaches the config's listener, which owns
 * dismissal. showLoginTip is one such dialog, whose positive button starts login.
 */
package com.ll.llgame.view.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ll.llgame.R;
import com.ll.llgame.core.account.LoginHelper;
import com.ll.llgame.view.dialog.DialogConfig;

/** Shows the app's confirm dialogs, and the "please log in" prompt of result code 1001. */
public class ToastHelper {

    public static void showLoginTip(Activity activity) {
        // A dialog on a missing or finishing activity cannot be shown, so the prompt is dropped
        // silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogConfig config = new DialogConfig()
                .setTitle(activity.getString(R.string.tips))
                .setContent(activity.getString(R.string.login_tip_content))
                .setPositiveText(activity.getString(R.string.login_tip_login))
                .setNegativeText(activity.getString(R.string.cancel))
                .setListener(new DialogConfig.OnClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, Context context) {
                        dialog.dismiss();
                        // Dismissal comes first, and the dialog's context, the activity, is passed
                        // on to login.
                        LoginHelper.getInstance().login(context, null);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, Context context) {
                        dialog.dismiss();
                    }
                });
        showDialog(activity, config);
    }

    public static Dialog showDialog(final Context context, final DialogConfig config) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(config.content)
                .setCancelable(config.cancelable);
        // The title is applied if the config forces it or if a non-empty title was given.
        if (config.showTitle || !TextUtils.isEmpty(config.title)) {
            builder.setTitle(config.title);
        }
        // An empty or null positive text falls back to the R.string.confirm text, so a positive
        // button always exists.
        builder.setPositiveButton(TextUtils.isEmpty(config.positiveText)
                ? context.getString(R.string.confirm) : config.positiveText, null);
        // A negative button is added only for a two-button config with a non-empty negative text.
        if (!config.singleButton && !TextUtils.isEmpty(config.negativeText)) {
            builder.setNegativeButton(config.negativeText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The listener decides whether the dialog closes, so the buttons are wired after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // With a listener, the dialog stays open until the listener dismisses it; without one,
            // the tap closes it.
            if (config.listener != null) {
                config.listener.onPositiveClick(dialog, context);
            } else {
                dialog.dismiss();
            }
        });
        // getButton returns null when no negative button was added, so its handler is wired only
        // when one exists.
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (config.listener != null) {
                    config.listener.onNegativeClick(dialog, context);
                } else {
                    dialog.dismiss();
                }
            });
        }
        // Returned already showing, so the caller can dismiss it or keep it open.
        return dialog;
    }
}
