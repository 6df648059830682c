package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The signed-in user's questions and answers.
 * Each call returns whether the request was handed to the transport.
 */
public final class QuestionAnswerRequest extends BaseRequest {
    public static boolean requestMyQuestions(int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.MY_QUESTIONS).setPage(page).setCount(count), callback);
    }

    public static boolean requestMyAnswers(int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.MY_ANSWERS).setPage(page).setCount(count), callback);
    }

    private QuestionAnswerRequest() {
    }
}
