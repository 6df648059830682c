package com.ll.llgame.request;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * Gifts: a game's gifts, one gift, claiming its code, the user's gifts (paged by the last gift id).
 * Each call returns whether the request was handed to the transport.
 */
public final class GiftRequest extends BaseRequest {
    public static boolean requestGameGiftList(long appId, long lastGiftId, int count, RequestCallback callback) {
        return sendQuery(query(Kind.GAME_GIFTS).setId(appId).setLastId(lastGiftId).setCount(count), callback);
    }

    public static boolean requestGiftDetail(long giftId, String giftCode, RequestCallback callback) {
        return sendQuery(query(Kind.GIFT_DETAIL, giftCode).setId(giftId), callback);
    }

    public static boolean requestClaimGift(long giftId, RequestCallback callback) {
        return sendQuery(query(Kind.CLAIM_GIFT).setId(giftId), callback);
    }

    /** Every gift the user claimed. */
    public static boolean requestGiftCodeList(long lastId, int limit, RequestCallback callback) {
        return sendQuery(query(Kind.MY_GIFTS).setLastId(lastId).setCount(limit), callback);
    }

    /** The recharge gifts (gift type 2) the user claimed. */
    public static boolean requestGiftCardList(long lastId, int limit, RequestCallback callback) {
        return sendQuery(query(Kind.MY_GIFTS).setType(2).setLastId(lastId).setCount(limit), callback);
    }

    private GiftRequest() {
    }
}
