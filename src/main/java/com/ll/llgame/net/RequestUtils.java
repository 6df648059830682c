package com.ll.llgame.net;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;

/**
 * Voucher requests.
 * Each call returns whether the request was handed to the transport.
 */
public final class RequestUtils extends BaseRequest {
    public static boolean requestVoucherList(int type, int page, int pageSize, RequestCallback callback) {
        return sendQuery(query(Kind.VOUCHERS).setType(type).setPage(page).setCount(pageSize), callback);
    }

    public static boolean requestVoucherFundInfo(RequestCallback callback) {
        return sendQuery(query(Kind.VOUCHER_FUND), callback);
    }

    private RequestUtils() {
    }
}
