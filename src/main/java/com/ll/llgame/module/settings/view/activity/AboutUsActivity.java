package com.ll.llgame.module.settings.view.activity;

import config.UrlConfig;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.binding.ActivityAboutUsBinding;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.ColorClickSpan;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.xxlib.utils.AppUtils;
import com.xxlib.utils.StringFormatter;

/**
 * 关于我们界面
 */
public final class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
    }

    private void setupViews() {
        setupTitleBar();
        setupCopyright();
    }

    private void setupTitleBar() {
        GPGameTitleBar aboutUsTitleBar = binding.aboutUsTitleBar;

        TextView midTitle = aboutUsTitleBar.getMidTitle();
        midTitle.setText(getString(R.string.gp_game_about_us));

        aboutUsTitleBar.setLeftImgOnClickListener(v -> finish());
    }

    private void setupCopyright() {
        String copyrightText = getString(R.string.gp_game_about_us_copyright_dec);

        // The spans use fixed character offsets: the first covers characters 0 to 5, the second
        // runs from 7 to the end, and character 6 stays plain. The resource text needs at least
        // seven characters, or setSpan throws.
        SpannableString spanCopyrightText = new SpannableString(copyrightText);
        int mColor = getResources().getColor(R.color.common_blue);
        spanCopyrightText.setSpan(new ColorClickSpan(mColor, false, v ->
                        ActivityLauncher.startWebActivity(AboutUsActivity.this, "", UrlConfig.AGREEMENT_URL)),
                0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanCopyrightText.setSpan(new ColorClickSpan(getResources().getColor(R.color.common_blue), false, v ->
                        ActivityLauncher.startWebActivity(AboutUsActivity.this, "", "http://www.site.example/conceal.html")),
                7, spanCopyrightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView copyrightText2 = binding.aboutUsCopyright;
        copyrightText2.setText(spanCopyrightText);
        // LinkMovementMethod lets the text view pass taps to the spans, and a highlight color of 0
        // removes the tap highlight.
        copyrightText2.setMovementMethod(LinkMovementMethod.getInstance());
        copyrightText2.setHighlightColor(0);

        TextView versionTextView = binding.aboutUsVersion;
        // The version string resource is formatted with the app's version name.
        versionTextView.setText(StringFormatter.format(getString(R.string.gp_game_about_us_version), AppUtils.getVersionName(this)));
    }
}
