package com.ll.llgame.module.channel_recommend.contract

import com.app.proto.net.ViewHost
import com.proto.data.GameProto.SoftData

/**
 * The channel's recommended games and the list that shows them.
 */
interface RecommendContract {
    interface View {
        val viewHost: ViewHost

        fun showGames(gameList: List<SoftData>)
    }
}
