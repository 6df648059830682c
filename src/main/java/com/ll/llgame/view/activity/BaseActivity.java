/*
 * Gives every screen toasts, a single lazily built loading dialog, and the ViewHost liveness
 * check. Loading calls can come from any thread and are posted to the UI thread, and the dialog is
 * dismissed on destroy so it never outlives the window.
 */
package com.ll.llgame.view.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.proto.net.ViewHost;

/** The app's base screen: toasts, a loading dialog, and the host that requests live as long as. */
public class BaseActivity extends AppCompatActivity implements ViewHost {
    private ProgressDialog loadingDialog;

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** May be called from any thread. */
    public void showLoading() {
        // The check runs inside the posted block because the activity may start finishing between
        // the call and the UI thread running it, and showing a dialog on a finishing window fails.
        runOnUiThread(() -> {
            if (!isAlive()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                // The dialog is built once and reused; since it cannot be cancelled, only
                // hideLoading or onDestroy closes it.
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        });
    }

    /** May be called from any thread. */
    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean isAlive() {
        // Counts as dead from the moment finish() is called, not only after destruction.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from leaking past the
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
