/*
 * Checks that a PayProgressDialog built from a controller's fields puts the attached content in
 * the content frame and hands it the header text. It also checks that the footer joins the root
 * layout, the title is shown, the message is hidden and the dim amount is applied. Finally it
 * checks that back keeps a dialog open unless its controller is cancelable.
 */
package com.bramelio.wechatpay.plugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayProgressDialogTest {
    @Test
    public void showsTheContentWithItsTitleAndHeaderAndKeepsOnBackWhenNotCancelable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayProgressController controller = new PayProgressController();
        controller.title = "支付中";
        controller.headerContent = "微信支付";
        controller.dimAmount = 0.6f;
        View footer = new View(activity);
        controller.rootFooter = footer;
        PayProgressDialog dialog = new PayProgressDialog(controller, activity);
        HeaderContent content = new HeaderContent(activity);
        // HeaderContent implements PayProgressHeader, so it receives headerContent, which the test
        // reads back from its text.
        dialog.attachContent(content);
        // A null attach after real content must leave the first content in place, as the child
        // check below confirms.
        dialog.attachContent(null);
        dialog.show();

        assertSame(content, controller.contentFrame.getChildAt(0));
        assertEquals("微信支付", content.getText().toString());
        assertSame(controller.rootLayout, footer.getParent());
        assertEquals(View.VISIBLE, controller.titleView.getVisibility());
        assertEquals("支付中", controller.titleView.getText().toString());
        assertEquals(View.GONE, controller.messageView.getVisibility());
        // A delta of zero demands the exact dim amount.
        assertEquals(0.6f, dialog.getWindow().getAttributes().dimAmount, 0f);

        // cancelable is left at its default here, so back must leave the dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        PayProgressController cancelableController = new PayProgressController();
        cancelableController.cancelable = true;
        PayProgressDialog cancelable = new PayProgressDialog(cancelableController, activity);
        // A plain TextView is enough when only back handling is checked.
        cancelable.attachContent(new TextView(activity));
        cancelable.show();
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    /**
     * A TextView that shows whatever header text it is handed.
     */
    private static final class HeaderContent extends TextView implements PayProgressHeader {
        HeaderContent(Context context) {
            super(context);
        }

        @Override
        public void applyHeaderContent(CharSequence text) {
            setText(text);
        }
    }
}
