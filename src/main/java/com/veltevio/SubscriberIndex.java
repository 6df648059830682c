package com.veltevio;

import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.module.account.view.activity.AccountLoginActivity;
import com.ll.llgame.module.account.view.activity.GPPhoneBindActivity;
import com.ll.llgame.module.account.view.activity.PhoneVerifyCodeLoginActivity;
import com.ll.llgame.module.account.view.activity.SetLoginPasswordActivity;
import com.ll.llgame.module.account.view.activity.SetUserInfoActivity;
import com.ll.llgame.module.bill.view.activity.BillActivity;
import com.ll.llgame.module.category.view.activity.CategoryActivity;
import com.ll.llgame.module.exchange.view.activity.AccountDetailActivity;
import com.ll.llgame.module.exchange.view.activity.AccountForRecycleActivity;
import com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity;
import com.ll.llgame.module.exchange.view.activity.AccountRecommendActivity;
import com.ll.llgame.module.exchange.view.activity.OrderFormDetailActivity;
import com.ll.llgame.module.exchange.view.activity.PayAccountActivity;
import com.ll.llgame.module.favorite.view.FavoriteBtn;
import com.ll.llgame.module.favorite.view.fragment.BaseMyFavoriteFragment;
import com.ll.llgame.module.game_board.view.activity.GameBoardHistoryDetailActivity;
import com.ll.llgame.module.game_board.view.activity.GameBoardVotingDetailActivity;
import com.ll.llgame.module.gift.view.activity.MyGiftActivity;
import com.ll.llgame.module.gift.view.widget.GameGiftButton;
import com.ll.llgame.module.gift.view.widget.GiftCodeTextView;
import com.ll.llgame.module.gift.view.widget.GiftPercentTextView;
import com.ll.llgame.module.gift.view.widget.GiftRemainProgressBar;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.main.view.fragment.MainExchangeFragment;
import com.ll.llgame.module.main.view.fragment.MainMineFragment;
import com.ll.llgame.module.main.view.widget.DiscoverTopBar;
import com.ll.llgame.module.main.view.widget.ExchangeSortTitle;
import com.ll.llgame.module.main.view.widget.MineTopBar;
import com.ll.llgame.module.main.view.widget.MessageBadgeView;
import com.ll.llgame.module.my_game.view.MyGameActivity;
import com.ll.llgame.module.recharge_welfare.view.RechargeWelfareActivity;
import com.ll.llgame.module.search.view.activity.SearchMainActivity;
import com.ll.llgame.module.task.view.activity.TryPlayTaskActivity;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;
import com.ll.llgame.view.widget.LikeButton;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.ll.llgame.view.widget.video.VideoView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of EventBus subscriber methods, keyed by subscriber class. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to its generated handler list. It is written only inside the
     * static initializer, and class initialization finishes before any caller can read it, so
     * later lookups see every entry without extra locking.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap keyed by the exact runtime class. The index never matches a subclass or
        // superclass on its own.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry passes true as shouldCheckSuperclass, so EventBus goes on to the superclass
        // after taking this class's handlers. Handler names are resolved by reflection together
        // with the listed event type. Renaming a handler or changing its parameter type without
        // updating the string here makes registration fail with an EventBusException.
        putIndex(new SimpleSubscriberInfo(AccountForRecycleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecycleAccountNoticeEvent", com.ll.llgame.module.common.event.Events.RecycleAccountNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRecycleAccountEvent", com.ll.llgame.module.common.event.Events.RecycleAccountEvent.class, ThreadMode.MAIN),
        }));

        // NetworkChangeEvent reaches five indexed classes: this one, VideoView,
        // NetworkChangeReceiver, LLMainActivity and OpenNetworkListener. All of them use the
        // default priority 0, so nothing here sets an order among them.
        putIndex(new SimpleSubscriberInfo(NetworkStateMonitor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        // NotifyDataChangeEvent is shared with GameVoucherActivity. One post updates both while
        // both are registered.
        putIndex(new SimpleSubscriberInfo(RechargeWelfareActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("notifyDataChange", com.ll.llgame.module.common.event.Events.NotifyDataChangeEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN, used by every entry, runs the handler on the Android main thread. A
        // post from the main thread calls the handler directly; a post from any other thread
        // queues the call. ButtonStatusChangeEvent also reaches GiftPercentTextView,
        // GiftRemainProgressBar and GameGiftButton.
        putIndex(new SimpleSubscriberInfo(GiftCodeTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        // LoginResultEvent is handled by five indexed classes, including AccountLoginManager. All
        // run at priority 0, so none of them can cancel delivery to the others by priority.
        putIndex(new SimpleSubscriberInfo(SetLoginPasswordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginResultEvent", com.ll.llgame.module.common.event.Events.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SetUserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginResultEvent", com.ll.llgame.module.common.event.Events.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.exchange.view.fragment.AccountCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountCommentSuccessEvent", com.ll.llgame.module.common.event.Events.AccountCommentSuccessEvent.class, ThreadMode.MAIN),
        }));

        // A class with several handlers lists one SubscriberMethodInfo per event type. The
        // three-argument form means priority 0 and not sticky.
        putIndex(new SimpleSubscriberInfo(AccountDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClickVipTipsEvent", com.ll.llgame.module.common.event.Events.ClickVipTipsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommitCounterOfferEvent", com.ll.llgame.module.common.event.Events.CommitCounterOfferEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFavoriteOffEvent", com.ll.llgame.module.common.event.Events.FavoriteOffEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftPercentTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VideoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MainMineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRechargeSuccess", com.ll.llgame.module.common.event.Events.RechargeSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshUserData", com.ll.llgame.module.common.event.Events.RefreshUserDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowTopBarUserView", com.ll.llgame.module.common.event.Events.ShowTopBarUserViewEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FavoriteBtn.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteChangeEvent", com.ll.llgame.module.common.event.Events.FavoriteChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.receiver.NetworkChangeReceiver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyGameActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showRecycleSuccessPopupView", com.ll.llgame.module.common.event.Events.ShowRecycleSuccessPopupEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PhoneVerifyCodeLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginResultEvent", com.ll.llgame.module.common.event.Events.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        // Four unrelated events share this activity. A handler that blocks delays the other three,
        // because all of them run on the main thread.
        putIndex(new SimpleSubscriberInfo(LLMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMainGameListEvent", com.ll.llgame.module.common.event.Events.MainGameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowMainFloatAdEvent", com.ll.llgame.module.common.event.Events.ShowMainFloatAdEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHideMainFloatAdEvent", com.ll.llgame.module.common.event.Events.HideMainFloatAdEvent.class, ThreadMode.MAIN),
        }));

        // RefreshExchangeListEvent also reaches TradeFragment and MainExchangeFragment.
        putIndex(new SimpleSubscriberInfo(AccountRecommendActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeListEvent", com.ll.llgame.module.common.event.Events.RefreshExchangeListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSearchKeyOnClickEvent", com.ll.llgame.module.common.event.Events.SearchKeyOnClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCloseApplyNewGameEvent", com.ll.llgame.module.common.event.Events.CloseApplyNewGameEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GPPhoneBindActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinish", com.ll.llgame.module.common.event.Events.FinishEvent.class, ThreadMode.MAIN),
        }));

        // CountDownTimeEvent is also handled by OrderFormDetailActivity. Both screens react to the
        // same post while both are registered.
        putIndex(new SimpleSubscriberInfo(PayAccountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountPaymentCheckMethodEvent", com.ll.llgame.module.common.event.Events.AccountPaymentCheckMethodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCountDownTimeEvent", com.ll.llgame.module.common.event.Events.CountDownTimeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MineTopBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateCheckEvent", com.ll.llgame.module.common.event.Events.UpdateCheckEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.account.logic.AccountLoginManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginResultEvent", com.ll.llgame.module.common.event.Events.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyGiftActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onExpiredGiftLoadSuccessEvent", com.ll.llgame.module.common.event.Events.ExpiredGiftLoadSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.open.logic.OpenNetworkListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DownloadProgressBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReservationSuccessEvent", com.ll.llgame.module.common.event.Events.ReservationSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReservationChangeEvent", com.ll.llgame.module.common.event.Events.ReservationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAddWishSuccessEvent", com.ll.llgame.module.common.event.Events.AddWishSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessageBadgeView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnReadMessageEvent", com.ll.llgame.module.common.event.Events.UnReadMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClickMessageEvent", com.ll.llgame.module.common.event.Events.ClickMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TryPlayTaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showLoadingView", com.ll.llgame.module.common.event.Events.ShowLoadingViewEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameVoucherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("notifyDataChange", com.ll.llgame.module.common.event.Events.NotifyDataChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.game_detail.view.fragment.TradeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeListEvent", com.ll.llgame.module.common.event.Events.RefreshExchangeListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountForSaleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSellAccountEvent", com.ll.llgame.module.common.event.Events.SellAccountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.game_detail.view.fragment.CommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddCommentSuccessEvent", com.ll.llgame.module.common.event.Events.AddCommentSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LikeButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommentLikeSuccessEvent", com.ll.llgame.module.common.event.Events.CommentLikeSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMyLikeListReadyEvent", com.ll.llgame.module.common.event.Events.MyLikeListReadyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CategoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseCategoryActivityEvent", com.ll.llgame.module.common.event.Events.CloseCategoryActivityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseMyFavoriteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteChangeEvent", com.ll.llgame.module.common.event.Events.FavoriteChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftRemainProgressBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginResultEvent", com.ll.llgame.module.common.event.Events.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MainExchangeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeListEvent", com.ll.llgame.module.common.event.Events.RefreshExchangeListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameGiftButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrderFormDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCountDownTimeEvent", com.ll.llgame.module.common.event.Events.CountDownTimeEvent.class, ThreadMode.MAIN),
        }));

        // This is the one sticky entry in the index, with priority 0 and sticky true. When
        // DiscoverTopBar registers, it receives the most recent DownloadMainActivityEvent sent
        // with postSticky, if one is held, on top of any later posts. Dropping the two trailing
        // arguments would silently end that replay.
        putIndex(new SimpleSubscriberInfo(DiscoverTopBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadMainActivityEvent", com.ll.llgame.module.common.event.Events.DownloadMainActivityEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(BillActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onIncomeOutlayLoadSuccessEvent", com.ll.llgame.module.common.event.Events.IncomeOutlayLoadSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.search.logic.SearchHistoryHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteSearchHistoryEvent", com.ll.llgame.module.common.event.Events.DeleteSearchHistoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFuzzySearchEvent", com.ll.llgame.module.common.event.Events.FuzzySearchEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.exchange.view.fragment.AccountRedemptionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountRedemptionEvent", com.ll.llgame.module.common.event.Events.AccountRedemptionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameBoardVotingDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClickToCommentVoteEvent", com.ll.llgame.module.common.event.Events.ClickToCommentVoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClickToCommentShareWhenAfterResumeEvent", com.ll.llgame.module.common.event.Events.ClickToCommentShareWhenAfterResumeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClickToCommentShareEvent", com.ll.llgame.module.common.event.Events.ClickToCommentShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClickGameBoardVotingDetailHolder", com.ll.llgame.module.common.event.Events.ClickGameBoardVotingDetailHolderEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ExchangeSortTitle.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPopupWindowDismissEvent", com.ll.llgame.module.common.event.Events.PopupWindowDismissEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.main.view.widget.alphatab.AlphaTabLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowEvent", com.ll.llgame.module.common.event.Events.ShowEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameBoardHistoryDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClickGameBoardHistoryDetailHolder", com.ll.llgame.module.common.event.Events.ClickGameBoardHistoryDetailHolderEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores one entry under its subscriber class. A second call with the same class replaces the
     * first, so each class must appear once with all of its handlers in a single array.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while registering a subscriber and again for each superclass it walks. A
     * null result means the class is not indexed, and EventBus then finds that class's handlers by
     * reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class. An unlisted subclass of an indexed class gets null here and is
        // scanned by reflection, even though its parent is indexed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
