/*
 * Each call sends one query through sendQuery. It asks either for the user's protected games page
 * by page, or to add a game by id, with or without a name.
 */
package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * Price protection of games.
 * Each call returns whether the request was handed to the transport.
 */
public final class GameRequest extends BaseRequest {
    public static boolean requestMyProtectedGames(int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.PROTECTED_GAMES).setPage(page).setCount(count), callback);
    }

    public static boolean addProtectedGame(long gameId, RequestCallback callback) {
        return sendQuery(query(Kind.PROTECT_GAME).setId(gameId), callback);
    }

    public static boolean addProtectedGameWithName(long gameId, String name, RequestCallback callback) {
        // The name goes as the query's text. A null name sets no text, so the call then sends the
        // same query as addProtectedGame.
        return sendQuery(query(Kind.PROTECT_GAME, name).setId(gameId), callback);
    }

    private GameRequest() {
    }
}
