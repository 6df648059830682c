/*
 * Follows the same shape as the gift and section contracts for a tab. TabListener gets game
 * clicks, the state callback via onBind, typed page requests and load completion, and
 * TabStateCallback offers reset and refresh.
 */
package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

public interface TabCallback {
    public interface TabListener {
        /**
         * 游戏回调
         */
        void onGameClick(GameProto.SoftData game);

        /**
         * 绑定回调
         */
        void onBind(TabStateCallback callback);

        void onItemChanged(int page, int pageSize,
                           com.chad.library.a.a.e_2<com.chad.library.a.a.c.c_2> callback);

        /**
         * @note 加载完成回调
         */
        void onLoad();
    }

    public interface TabStateCallback {
        /**
         * 重置
         */
        void onReset();

        /**
         * 刷新
         */
        void onRefresh();
    }
}
