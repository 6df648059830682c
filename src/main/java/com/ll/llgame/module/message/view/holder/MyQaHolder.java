/*
 * Binds the three Q&A item types into a title and a content line, choosing by runtime type. An
 * answer puts its own content in the title and its question, prefixed with "问：", in the content
 * line; a question or a comment fills only the title.
 */
package com.ll.llgame.module.message.view.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.c.c_2;
import com.ll.llgame.R;
import com.ll.llgame.module.message.model.MyAnswerData;
import com.ll.llgame.module.message.model.MyCommentData;
import com.ll.llgame.module.message.model.MyQuestionData;

/**
 * 我的提问、我的点评；我的回答下方是所回答的问题
 */
public class MyQaHolder extends com.chad.library.a.a.d_2<c_2> {
  private final TextView title;
  private final TextView content;

  public MyQaHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.my_qa_title);
    content = itemView.findViewById(R.id.my_qa_content);
  }

  @Override
  public void a(c_2 data) {
    super.a(data);
    if (data instanceof MyAnswerData) {
      MyAnswerData answer = (MyAnswerData) data;
      title.setText(answer.getAnswerInfo().getContent());
      content.setText("问：" + answer.getQuestionsInfo().getContent());
      content.setVisibility(View.VISIBLE);
    } else if (data instanceof MyQuestionData) {
      title.setText(((MyQuestionData) data).getInfo().getContent());
    } else {
      title.setText(((MyCommentData) data).getComment().getContent());
    }
  }
}
