/*
 * Extends the simple web page with a question icon on the right of the title bar; each tap opens
 * the Q&A notice page titled 问答须知 and reports statistics event 1773.
 */
package com.ll.llgame.module.game_detail.view.activity;

import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import constant.AppConstants;

public class QuestionAndAnswerWebActivity extends SimpleWebViewActivity {
    @Override
    protected void initTitleBar() {
        // The base title bar setup runs before the right image is added to mTitleBar.
        super.initTitleBar();
        mTitleBar.setRightImage(R.drawable.ic_qa_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startWebActivity(QuestionAndAnswerWebActivity.this, "问答须知", AppConstants.QA_NOTICE_URL, false, "", false);
                StatisticsManager.getInstance().newEvent().report(1773);
            }
        });
    }
}
