/*
 * Shows one URL in a WebView under the title bar. onCreate builds the layout, fills the bar
 * through the overridable initTitleBar, then loads the URL. Back presses, including the bar's back
 * image, step through the page history before closing the screen.
 */
package com.ll.llgame.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

/** A web page under the app's title bar; the title and URL come from the Intent. */
public class SimpleWebViewActivity extends BaseActivity {
    /**
     * Extra keys a caller puts into the Intent; both values are read as strings.
     */
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_WEB_TITLE";
    public static final String INTENT_KEY_URL = "INTENT_KEY_WEB_URL";

    protected GPGameTitleBar mTitleBar;
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new GPGameTitleBar(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        mWebView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the page fill whatever the fixed-height title bar leaves.
        root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Runs after the views exist, so subclasses overriding it can use mTitleBar freely.
        initTitleBar();
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // A missing or empty URL leaves the page blank and skips loading.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(getIntent().getStringExtra(INTENT_KEY_TITLE));
        // The back image goes through onBackPressed, so it also walks web history first.
        mTitleBar.setLeftImgOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Each press goes one page back while the WebView has history; only at the first page does
        // the screen close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy releases the activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
