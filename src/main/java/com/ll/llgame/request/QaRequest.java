package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * A game's questions and answers.
 * Each call returns whether the request was handed to the transport.
 */
public final class QaRequest extends BaseRequest {
    public static boolean queryQuestions(int page, int count, long appId, RequestCallback callback) {
        return sendQuery(query(Kind.QA_QUESTIONS).setId(appId).setPage(page).setCount(count), callback);
    }

    private QaRequest() {
    }
}
