/*
 * Builds and sends soft-query requests looked up by game id or by name. Each method fills its own
 * query builder and nests it in a SoftRequest with source 0 and its own request type. It
 * serializes that request into BaseRequest.createRequest with 1501, then passes the wrapped
 * Request bytes and the callback to NetClient.send for its endpoint constant, returning send's
 * boolean.
 */
package com.ll.llgame.module.game_detail.request;

import android.text.TextUtils;

import com.game.proto.FileProto;
import com.game.proto.SoftRequestProto;
import com.app.proto.net.NetClient;
import com.app.proto.net.RequestCallback;
import com.ll.llgame.net.BaseRequest;

import constant.AppConstants;

public final class GameDetailRequest extends BaseRequest {
    public static final GameDetailRequest INSTANCE;

    static {
        GameDetailRequest gameDetailRequest = new GameDetailRequest();
        INSTANCE = gameDetailRequest;
    }

    /**
     * A positive id is sent alone and wins over the name. Otherwise a non-empty name is sent. With
     * neither, the query goes out with no key set. Returns the result of send.
     */
    public static final boolean queryByIdOrName(String name, long id, RequestCallback callback) {
        SoftRequestProto.QuerySoftReq.Builder detailReq = SoftRequestProto.QuerySoftReq.newBuilder();

        if (id > 0) {
            detailReq.setSoftId(id);
        } else if (!TextUtils.isEmpty(name)) {
            detailReq.setSoftName(name);
        }

        // The query is serialized twice: first the SoftRequest becomes the payload of
        // createRequest, and then the outer Request becomes the bytes that send receives.
        FileProto.Request sendMsg = BaseRequest.createRequest(1501, SoftRequestProto.SoftRequest.newBuilder().setSource(0).setRequestType(7)
                .setQuerySoftReq(detailReq).build().toByteArray());

        return NetClient.getInstance().send(AppConstants.SOFT_QUERY, sendMsg.toByteArray(), callback);
    }

    /**
     * Picks the key the same way as queryByIdOrName: id 5 sends only the id, while id 0 with name
     * "x" sends the name. It differs by building a QuerySoftExReq, using request type 31 instead
     * of 7 and sending to SOFT_QUERY_EX.
     */
    public static final boolean queryByIdOrNameAlt(String name, long id, RequestCallback callback) {
        SoftRequestProto.QuerySoftExReq.Builder detailReq = SoftRequestProto.QuerySoftExReq.newBuilder();

        if (id > 0) {
            detailReq.setSoftId(id);
        } else if (!TextUtils.isEmpty(name)) {
            detailReq.setSoftName(name);
        }

        FileProto.Request sendMsg = BaseRequest.createRequest(1501, SoftRequestProto.SoftRequest.newBuilder().setSource(0).setRequestType(31)
                .setQuerySoftExReq(detailReq).build().toByteArray());

        return NetClient.getInstance().send(AppConstants.SOFT_QUERY_EX, sendMsg.toByteArray(), callback);
    }

    private GameDetailRequest() {
    }
}
