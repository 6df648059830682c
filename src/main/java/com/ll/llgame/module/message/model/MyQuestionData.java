/*
 * Holds one QuestionInfo set through a chaining setter. g returns 10003, which MessageAdapter
 * routes to MyQaHolder, and that holder shows the info's content as the title, so the info must be
 * set before binding.
 */
package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.net.proto.QuestionsAndAnswersData;

/**
 * 我的提问
 */
public class MyQuestionData extends c_2 {
  public static final int HOLDER_TYPE = 10003;

  private QuestionsAndAnswersData.QuestionInfo info;

  public QuestionsAndAnswersData.QuestionInfo getInfo() {
    return info;
  }

  public MyQuestionData setInfo(QuestionsAndAnswersData.QuestionInfo info) {
    this.info = info;
    return this;
  }

  @Override
  public int g() {
    return HOLDER_TYPE;
  }
}
