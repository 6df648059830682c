package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * A game's comments and the user's likes.
 * Each call returns whether the request was handed to the transport.
 */
public final class CommentRequest extends BaseRequest {
    /** sortType 1 by time, 2 hot; the game is named by appId, else by pkgName. */
    public static boolean queryComments(int sortType, String pkgName, long appId, int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.COMMENTS, pkgName).setSort(sortType).setId(appId).setPage(page).setCount(count), callback);
    }

    public static boolean requestLikeList(RequestCallback callback) {
        return sendQuery(query(Kind.LIKE_LIST), callback);
    }

    public static boolean likeComment(long commentId, RequestCallback callback) {
        return sendQuery(query(Kind.LIKE_COMMENT).setId(commentId), callback);
    }

    private CommentRequest() {
    }
}
