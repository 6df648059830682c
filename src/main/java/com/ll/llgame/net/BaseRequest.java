package com.ll.llgame.net;

import com.app.proto.net.NetClient;
import com.app.proto.net.RequestCallback;
import com.game.proto.FileProto;
import com.game.proto.QueryProto;
import com.google.protobuf.ByteString;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.model.UserInfo;

import config.ServerConfig;

/** Packs requests: the envelope carries the service id, the body and the signed-in user's uin. */
public class BaseRequest {
    /** Service id of the requests whose body is a QueryProto.Query. */
    public static final int QUERY_SERVICE = 1500;

    public static FileProto.Request createRequest(int cmd, byte[] body) {
        UserInfo user = SessionHelper.getUserInfo();
        return FileProto.Request.newBuilder()
                .setCmd(cmd)
                .setBody(ByteString.copyFrom(body))
                .setUin(user != null && user.isLogined() ? user.getUin() : 0)
                .build();
    }

    /** Sends a query; returns whether it was handed to the transport. */
    public static boolean sendQuery(QueryProto.Query.Builder query, RequestCallback callback) {
        return NetClient.getInstance().send(ServerConfig.API_SERVER,
                createRequest(QUERY_SERVICE, query.build().toByteArray()).toByteArray(), callback);
    }

    /** A query of the given kind, to be filled with the helper's arguments. */
    public static QueryProto.Query.Builder query(QueryProto.Kind kind) {
        return QueryProto.Query.newBuilder().setKind(kind);
    }

    /** A query that carries text, when the text is given. */
    public static QueryProto.Query.Builder query(QueryProto.Kind kind, String text) {
        return text == null ? query(kind) : query(kind).setText(text);
    }
}
