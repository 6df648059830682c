package com.ll.llgame.module.game_detail.callback;

import com.ll.llgame.module.game_detail.adapter.item.AppItemInfo;

import java.util.List;

/**
 * @note 评论回调
 */
public interface CommentCallback {
    /**
     * @note 回复更新回调
     */
    public interface CommentListener {
        /**
         * 绑定回调
         */
        void onBind(CommentListCallback callback);

        /**
         * Asks for one page of the games recommended beside the game.
         */
        void requestRemindGames(long gameId, int page, int count);

        /**
         * Sends a remind-me request with the contact, passed through unchanged; it may be empty.
         */
        void remindMe(long gameId, String contact);
    }

    /**
     * @note 评论更新回调
     */
    public interface CommentListCallback {
        /**
         * @note 加载状态回调
         */
        void onLoad();

        void onCommentsLoaded(List<? extends AppItemInfo> data);
    }
}
