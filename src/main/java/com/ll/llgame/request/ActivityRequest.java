package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * A game's activities and news.
 * Each call returns whether the request was handed to the transport.
 */
public final class ActivityRequest extends BaseRequest {
    public static boolean queryActivities(long appId, int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.ACTIVITIES).setId(appId).setPage(page).setCount(count), callback);
    }

    private ActivityRequest() {
    }
}
