package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

import java.util.List;

/**
 * The signed-in user's messages of one type (0 notices, 3 interactions).
 * Each call returns whether the request was handed to the transport.
 */
public final class MessageRequest extends BaseRequest {
    public static boolean requestMessageList(int type, int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.MESSAGES).setType(type).setPage(page).setCount(count), callback);
    }

    /** flag 1 marks every message of the type. */
    public static boolean requestMarkAllRead(int type, int flag, RequestCallback callback) {
        return sendQuery(query(Kind.MARK_READ).setType(type).setFlag(flag), callback);
    }

    public static boolean requestMarkRead(int type, List<Long> ids, int flag, RequestCallback callback) {
        return sendQuery(query(Kind.MARK_READ).setType(type).addAllIds(ids).setFlag(flag), callback);
    }

    private MessageRequest() {
    }
}
