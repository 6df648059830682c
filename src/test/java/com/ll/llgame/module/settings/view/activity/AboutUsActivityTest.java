package com.ll.llgame.module.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * An empty Intent is enough here, and setup() runs the activity through create, start and
     * resume before the views are read.
     */
    private AboutUsActivity open() {
        return Robolectric.buildActivity(AboutUsActivity.class, new Intent()).setup().get();
    }

    @Test
    public void showsTitleAndVersionAndBackCloses() {
        AboutUsActivity activity = open();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.mid_title)).getText().toString());
        assertEquals("版本号：1.0.0", ((TextView) activity.findViewById(R.id.about_us_version)).getText().toString());

        // left_img is the back icon, and a click on it is expected to finish the activity.
        activity.findViewById(R.id.left_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyrightLinksOpenTheAgreementAndPrivacyPages() {
        AboutUsActivity activity = open();
        TextView copyright = activity.findViewById(R.id.about_us_copyright);

        assertEquals(UrlConfig.AGREEMENT_URL, tapAt(activity, copyright, 0));
        assertEquals("http://www.site.example/conceal.html", tapAt(activity, copyright, 7));
    }

    /** Taps the link at the character offset; returns the URL that the web page it opens loads. */
    private static String tapAt(AboutUsActivity activity, TextView text, int offset) {
        Layout layout = text.getLayout();
        // Layout positions are measured from the text area, so the total padding is added, and the
        // extra 1 pixel puts the touch inside the glyph rather than on its left edge.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = text.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(offset)) + 1;
        // A down and an up at the same point form a tap on whatever span lies under that point.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        // This reads and removes the Intent the tap started, and it is null if the tap hit no
        // link.
        Intent next = shadowOf(activity).getNextStartedActivity();
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, next).setup().get();
        // The WebView is taken as the second child of the page's root layout, so reordering that
        // layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl();
    }
}
