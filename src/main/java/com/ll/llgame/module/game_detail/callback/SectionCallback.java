/*
 * Links a section listener, which receives game clicks, page requests for a page and page size,
 * and load completion, with the refresh callback handed to it through onBind.
 */
package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

public interface SectionCallback {
    /**
     * @note 列表Section回调
     */
    public interface SectionListener {
        /**
         * 回调绑定
         */
        void onBind(SectionRefreshCallback callback);

        /**
         * 游戏回调
         */
        void onGameClick(GameProto.SoftData game);

        void onItemChanged(int page, int pageSize, com.chad.library.a.a.e_2<?> callback);

        /**
         * @note 加载完成回调
         */
        void onLoad();
    }

    /**
     * @note 列表刷新回调
     */
    public interface SectionRefreshCallback {
        /**
         * 刷新回调
         */
        void onRefresh();
    }
}
