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
         * Both the old and the new like status are passed, so the receiver can tell which way the
         * status changed.
         */
        void onLikeChanged(long commentId, int oldStatus, int newStatus);

        /**
         * Names the comment being replied to; typeStr is passed through unchanged.
         */
        void onReply(long commentId, String typeStr);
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
