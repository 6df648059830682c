package com.ll.llgame.module.heavy_recommend.item;

import com.app.proto.net.NetClient;
import com.app.proto.net.RequestCallback;
import com.game.proto.FileProto;
import com.game.proto.MsgProto;
import com.ll.llgame.net.BaseRequest;

import config.ServerConfig;

public class HeavyRecommendRequest extends BaseRequest {

    /**
     * Sends one recommend query for the given app with start 0 and type 23, wrapped as packet
     * 1501. Returns NetClient's send result, and callBack receives the reply.
     */
    public static boolean sendRecommend(long needRecommendAppId, RequestCallback callBack) {
        MsgProto.RecommendQuery recommendQuery;
        MsgProto.RecommendDetail recommendDetail = MsgProto.RecommendDetail.newBuilder().setAppId(needRecommendAppId).build();
        recommendQuery = MsgProto.RecommendQuery.newBuilder().setStart(0).setType(23).setRecommendDetail(recommendDetail).build();
        FileProto.Request packet = BaseRequest.createRequest(1501, recommendQuery.toByteArray());

        return NetClient.getInstance().send(ServerConfig.RECOMMEND_SERVER, packet.toByteArray(), callBack);
    }
}
