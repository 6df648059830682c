package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The games recommended beside a game (the server-open reminder panel).
 * Each call returns whether the request was handed to the transport.
 */
public final class CommentApi extends BaseRequest {
    public static boolean requestRemindGames(long gameId, int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.REMIND_GAMES).setId(gameId).setPage(page).setCount(count), callback);
    }

    private CommentApi() {
    }
}
