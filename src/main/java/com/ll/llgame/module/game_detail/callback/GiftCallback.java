/*
 * Pairs a gift list listener, which receives game clicks, binding, typed page requests and load
 * completion, with the state callback it gets in onBind for resetting and setting the sell and
 * recycle buttons.
 */
package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

public interface GiftCallback {
    public interface GiftListener {
        /**
         * 游戏回调
         */
        void onGameClick(GameProto.SoftData game);

        /**
         * 绑定回调
         */
        void onBind(GiftStateCallback callback);

        void onItemChanged(int page, int pageSize,
                           com.chad.library.a.a.e_2<com.chad.library.a.a.c.c_2> callback);

        /**
         * @note 加载完成回调
         */
        void onLoad();
    }

    public interface GiftStateCallback {
        /**
         * 重置
         */
        void onReset();

        void setButtons(boolean showSell, boolean showRecycle);
    }
}
