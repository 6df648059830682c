/*
 * Turns a tab index into a detail-page tab. It creates the matching sub-fragment and wraps it in a
 * TabIndicator.TabInfo with a fixed title. It sets the tab's count from the game data and hands
 * the fragment the serialized SoftData as its arguments. GameDetailSubBaseFragment reads those
 * bytes back under the same key to rebuild softData before its presenter starts.
 */
package com.ll.llgame.module.game_detail.tab;

import android.os.Bundle;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.proto.data.GameProto;
import com.ll.llgame.module.game_detail.adapter.item.GameDetailTabData;
import com.ll.llgame.module.game_detail.view.fragment.ActivityFragment;
import com.ll.llgame.module.game_detail.view.fragment.CommentFragment;
import com.ll.llgame.module.game_detail.view.fragment.GameDetailSubBaseFragment;
import com.ll.llgame.module.game_detail.view.fragment.GiftFragment;
import com.ll.llgame.module.game_detail.view.fragment.TradeFragment;
import com.ll.llgame.module.game_detail.view.fragment.WonderfulContentFragment;

// 根据 tabIndex 创建对应的fragment和对象
public final class TabFactory {

    public static final TabFactory INSTANCE;

    static {
        TabFactory tabFactory = new TabFactory();
        INSTANCE = tabFactory;
    }

    // model对象
    public final GameDetailTabData createTabData(int tabIndex, GameProto.SoftData softData, GameProto.SoftDataEx softDataEx) {
        GameDetailTabData tabData = new GameDetailTabData();
        GameDetailSubBaseFragment tabFragment = null;
        // Indexes 1 to 4 take their count from softData's comment, activity, gift and exchange
        // info, and index 5 takes it from softDataEx's news info. Any other index returns a
        // tabData with no tab info, no count and no fragment, and softData is never touched.
        switch (tabIndex) {
            // For indexes 1 to 5, softData must be non-null, because each case dereferences it and
            // so does the bundle step after the switch.
            case 1: {
                CommentFragment commentFragment = new CommentFragment();
                tabFragment = commentFragment;
                GameDetailTabData tabInfo = tabData.setTabInfo(new TabIndicator.TabInfo(tabIndex, "点评", commentFragment));
                GameProto.CommentInfo commentInfo = softData.getCommentInfo();
                tabInfo.setCount(commentInfo.getCount());
                break;
            }
            case 2: {
                ActivityFragment activityFragment = new ActivityFragment();
                tabFragment = activityFragment;
                GameDetailTabData tabInfo = tabData.setTabInfo(new TabIndicator.TabInfo(tabIndex, "活动", activityFragment));
                GameProto.ActivityInfo activityInfo = softData.getActivityInfo();
                tabInfo.setCount(activityInfo.getCount());
                break;
            }
            case 3: {
                GiftFragment giftFragment = new GiftFragment();
                GameDetailSubBaseFragment gameDetailSubBaseFragment = giftFragment;
                GameDetailTabData tabInfo = tabData.setTabInfo(new TabIndicator.TabInfo(tabIndex, "礼包", gameDetailSubBaseFragment));
                GameProto.GiftInfo giftInfo = softData.getGiftInfo();
                tabInfo.setCount(giftInfo.getCount());
                tabFragment = gameDetailSubBaseFragment;
                break;
            }
            case 4: {
                TradeFragment tradeFragment = new TradeFragment();
                GameDetailSubBaseFragment gameDetailSubBaseFragment2 = tradeFragment;
                GameDetailTabData tabInfo = tabData.setTabInfo(new TabIndicator.TabInfo(tabIndex, "交易", gameDetailSubBaseFragment2));
                GameProto.ExchangeInfo exchangeInfo = softData.getExchangeInfo();
                tabInfo.setCount(exchangeInfo.getCount());
                tabFragment = gameDetailSubBaseFragment2;
                break;
            }
            case 5: {
                WonderfulContentFragment wonderfulContentFragment = new WonderfulContentFragment();
                GameDetailSubBaseFragment gameDetailSubBaseFragment3 = wonderfulContentFragment;
                GameDetailTabData tabInfo = tabData.setTabInfo(new TabIndicator.TabInfo(tabIndex, "资讯", gameDetailSubBaseFragment3));
                // The news info is typed as an ActivityInfo, so its count is read the same way as
                // the activity tab's count.
                GameProto.ActivityInfo newsInfo;
                int count;
                // Only index 5 reads softDataEx, and it allows softDataEx to be null: in that
                // case, or when getNewsInfo returns null, the count is 0.
                if (softDataEx != null && (newsInfo = softDataEx.getNewsInfo()) != null) {
                    count = newsInfo.getCount();
                } else {
                    count = 0;
                }
                tabInfo.setCount(count);
                tabFragment = gameDetailSubBaseFragment3;
                break;
            }
        }
        // tabFragment stays null only for an unmatched index, so arguments are set exactly when a
        // fragment was created.
        if (tabFragment != null) {
            Bundle bundle = new Bundle();
            // This key must match the one GameDetailSubBaseFragment.parseSoftData reads. The bytes
            // are a snapshot, so later changes to softData do not reach the fragment.
            bundle.putByteArray("KEY_OF_GAME_SUB_SOFT_DATA", softData.toByteArray());
            tabFragment.setArguments(bundle);
        }
        return tabData;
    }

    private TabFactory() {
    }
}
