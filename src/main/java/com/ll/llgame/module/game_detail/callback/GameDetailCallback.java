/*
 * Groups two callback contracts for the game detail page. DetailInfoCallback takes the package
 * name, the game id and a request for details. DetailActionCallback receives load success, load
 * failure, a retry prompt, and the loaded SoftData and SoftDataEx.
 */
package com.ll.llgame.module.game_detail.callback;

import com.proto.data.GameProto;

public interface GameDetailCallback {
    /**
     * @note 数据回调接口
     */
    public interface DetailInfoCallback {
        /**
         * 包名回调
         */
        void onPkgNameChanged(String pkgName);

        void onGameIdChanged(long id);

        /**
         * 请求游戏信息
         */
        void requestDetail();
    }

    /**
     * @note 动作回调接口
     */
    public interface DetailActionCallback {
        /**
         * 加载成功回调
         */
        void onLoadSucceeded();

        /**
         * 加载失败时显示重试
         */
        void showLoadError();

        /**
         * 加载失败回调
         */
        void onLoadFailed();

        /**
         * 游戏回调
         */
        void onSoftDataLoaded(GameProto.SoftData softData);

        /**
         * 游戏扩展信息回调
         */
        void onSoftDataExLoaded(GameProto.SoftDataEx softDataEx);
    }
}
