package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;
import com.app.proto.net.ViewHost;

public interface ReplyCallback {
    /**
     * @note 回复回调
     */
    public interface ReplyListener {
        /**
         * 游戏回调
         */
        void onGameClick(GameProto.SoftData game);

        /**
         * 绑定回调
         */
        void onBind(ReplyDataCallback callback);

        void onItemChanged(int page, int pageSize, com.chad.library.a.a.e_2<?> callback);
    }

    /**
     * @note 回复数据回调
     */
    public interface ReplyDataCallback {
        /**
         * The listener's owner can ask for the view host at any time after onBind has handed over
         * this callback.
         */
        ViewHost getViewHost();
    }
}
