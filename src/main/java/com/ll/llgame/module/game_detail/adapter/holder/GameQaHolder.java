package com.ll.llgame.module.game_detail.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.item.AnswerItem;
import com.ll.llgame.module.game_detail.view.activity.QuestionAndAnswerWebActivity;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

/**
 * 问答：游戏的一条问题和它的回答，点击打开问答页
 */
public class GameQaHolder extends com.chad.library.a.a.d_2<AnswerItem> {
    private final TextView question;
    private final TextView answer;

    public GameQaHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.game_detail_qa_question);
        answer = itemView.findViewById(R.id.game_detail_qa_answer);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, QuestionAndAnswerWebActivity.class)
                        .putExtra(SimpleWebViewActivity.INTENT_KEY_TITLE, mData.getGame().getBase().getAppName())
                        .putExtra(SimpleWebViewActivity.INTENT_KEY_URL, mData.getAnswer().getUrl()));
            }
        });
    }

    @Override
    public void a(AnswerItem data) {
        super.a(data);
        question.setText(data.getAnswer().getQuestion());
        answer.setText(data.getAnswer().getContent());
    }
}
