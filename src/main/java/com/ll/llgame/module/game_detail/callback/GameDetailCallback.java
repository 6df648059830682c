package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

/**
 * Groups the game detail page's two callback types: data changes and user actions.
 */
public interface GameDetailCallback {
    /**
     * @note 数据回调接口
     */
    public interface DetailInfoCallback {
        /**
         * 标题回调
         */
        void onPkgNameChanged(String pkgName);

        /**
         * Receives the id of the game being shown each time it changes.
         */
        void onGameIdChanged(long id);

        /**
         * 信息加载完成
         */
        void requestDetail();
    }

    /**
     * @note 动作回调接口
     */
    public interface DetailActionCallback {
        /**
         * 折叠回调
         */
        void onLoadSucceeded();

        /**
         * 下载回调
         */
        void showLoadError();

        /**
         * 分享回调
         */
        void onLoadFailed();

        /**
         * 游戏回调
         */
        void onSoftDataLoaded(GameProto.SoftData softData);

        /**
         * 评论回调
         */
        void onSoftDataExLoaded(GameProto.SoftDataEx softDataEx);
    }
}
