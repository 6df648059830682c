/*
 * Each method starts a query of one Kind through BaseRequest.query and sets the voucher or game
 * id, type, page and count that it needs. It then sends the query with sendQuery, which packs it
 * as service 1500 with the signed-in user's uin. The paged calls send the page size as count, and
 * the presenters pass 20.
 */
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

    public static boolean requestGameVoucherList(long gameId, int page, int pageSize, RequestCallback callback) {
        return sendQuery(query(Kind.GAME_VOUCHERS).setId(gameId).setPage(page).setCount(pageSize), callback);
    }

    /**
     * Claims the voucher with this id; the answer comes only through the callback.
     */
    public static boolean requestReceiveVoucher(long voucherId, RequestCallback callback) {
        return sendQuery(query(Kind.RECEIVE_VOUCHER).setId(voucherId), callback);
    }

    public static boolean requestVoucherRecordList(long voucherId, int page, int pageSize, RequestCallback callback) {
        return sendQuery(query(Kind.VOUCHER_RECORDS).setId(voucherId).setPage(page).setCount(pageSize), callback);
    }

    private RequestUtils() {
    }
}
