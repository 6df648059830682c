package com.ll.llgame.api;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The signed-in user's comments.
 * Each call returns whether the request was handed to the transport.
 */
public final class ApiHelper extends BaseRequest {
    public static final int COMMENT_PAGE_SIZE = 20;

    public static boolean requestCommentList(int type, int pageNo, RequestCallback callback) {
        return sendQuery(query(Kind.MY_COMMENTS).setType(type).setPage(pageNo).setCount(COMMENT_PAGE_SIZE), callback);
    }

    private ApiHelper() {
    }
}
