package com.ll.llgame.module.channel_recommend.model

import com.app.proto.net.NetClient
import com.app.proto.net.RequestCallback
import com.game.proto.MsgProto
import com.ll.llgame.net.BaseRequest
import config.ServerConfig

/**
 * The channel's recommended games, from position index on.
 */
object RecommendModel {
    fun load(index: Int, count: Int, callback: RequestCallback): Boolean {
        val query = MsgProto.RecommendQuery.newBuilder().setStart(index).build()
        val request = BaseRequest.createRequest(1501, query.toByteArray())
        return NetClient.getInstance().send(ServerConfig.RECOMMEND_SERVER, request.toByteArray(), callback)
    }
}
