package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The games of a category.
 * Each call returns whether the request was handed to the transport.
 */
public final class SoftListRequest extends BaseRequest {
    public static boolean requestCategorySoftList(long categoryId, int queryType, int sortType, int hasHide, RequestCallback callback) {
        return sendQuery(query(Kind.CATEGORY_SOFTS).setId(categoryId).setType(queryType).setSort(sortType).setFlag(hasHide), callback);
    }

    private SoftListRequest() {
    }
}
