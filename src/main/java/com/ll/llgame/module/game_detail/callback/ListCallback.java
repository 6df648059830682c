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
         * Reports a change at a list position, together with the adapter that holds it.
         */
        void onItemChanged(int position, int itemId, com.chad.library.a.a.e_2<?> adapter);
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
