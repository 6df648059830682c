package com.ll.llgame.module.open.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The reminder of a game's server opening.
 * Each call returns whether the request was handed to the transport.
 */
public final class OpenServerApi extends BaseRequest {
    public static boolean remindMe(long gameId, String contact, RequestCallback callback) {
        return sendQuery(query(Kind.REMIND_ME, contact).setId(gameId), callback);
    }

    private OpenServerApi() {
    }
}
