/*
 * Carries an answer together with the question it answers, both set through chained setters that
 * return this. MyQaHolder reads the content of both, so both must be set before the item is bound.
 * g returns 10004, which MessageAdapter routes to MyQaHolder.
 */
package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.net.proto.QuestionsAndAnswersData;
import com.proto.data.QuestionProto;

/**
 * 我的回答，和它所回答的问题
 */
public class MyAnswerData extends c_2 {
  public static final int HOLDER_TYPE = 10004;

  private QuestionProto.AnswerInfo answerInfo;
  private QuestionsAndAnswersData.QuestionInfo questionsInfo;

  public QuestionProto.AnswerInfo getAnswerInfo() {
    return answerInfo;
  }

  public MyAnswerData setAnswerInfo(QuestionProto.AnswerInfo answerInfo) {
    this.answerInfo = answerInfo;
    return this;
  }

  public QuestionsAndAnswersData.QuestionInfo getQuestionsInfo() {
    return questionsInfo;
  }

  public MyAnswerData setQuestionsInfo(QuestionsAndAnswersData.QuestionInfo questionsInfo) {
    this.questionsInfo = questionsInfo;
    return this;
  }

  @Override
  public int g() {
    return HOLDER_TYPE;
  }
}
