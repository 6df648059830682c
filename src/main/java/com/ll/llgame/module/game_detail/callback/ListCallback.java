package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

public interface ListCallback {
    /**
     * @note 列表Item回调
     */
    public interface ItemCallback {
        /**
         * 游戏回调
         */
        void onGameClick(GameProto.SoftData game);

        /**
         * Loads page number page (0 = the first) of pageSize items and answers through callback.
         */
        void onItemChanged(int page, int pageSize, com.chad.library.a.a.e_2<?> callback);
    }

    /**
     * @note 列表刷新回调
     */
    public interface RefreshCallback {
        /**
         * 刷新回调
         */
        void onRefresh();
    }
}
