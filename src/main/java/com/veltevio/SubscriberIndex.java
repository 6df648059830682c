/*
 * Builds a fixed table that tells EventBus, for each listed subscriber class, which methods
 * receive which event types and on which thread, so registration can use it in place of scanning
 * the class by reflection. The static initializer fills the map once, when the class loads, by
 * passing each entry through putIndex. getSubscriberInfo then answers EventBus's per-class lookups
 * from that map. Every entry here delivers on the main thread and passes true as the
 * shouldCheckSuperclass flag.
 */
package com.veltevio;

import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.module.gift.view.widget.GameGiftButton;
import com.ll.llgame.module.gift.view.widget.GiftCodeTextView;
import com.ll.llgame.module.gift.view.widget.GiftPercentTextView;
import com.ll.llgame.module.gift.view.widget.GiftRemainProgressBar;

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
     * Keyed by the exact subscriber class; it is written only during class initialization and only
     * read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Methods are named by string, so the name and event parameter type must match the
        // subscriber's real method exactly; renaming one side alone breaks delivery for that
        // class.
        putIndex(new SimpleSubscriberInfo(NetworkStateMonitor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", com.ll.llgame.module.common.event.Events.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.game_detail.view.fragment.TradeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeListEvent", com.ll.llgame.module.common.event.Events.RefreshExchangeListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.game_detail.view.fragment.CommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddCommentSuccessEvent", com.ll.llgame.module.common.event.Events.AddCommentSuccessEvent.class, ThreadMode.MAIN),
        }));

        // One class can list several handler methods, here one per event type, all in the same
        // array.
        putIndex(new SimpleSubscriberInfo(com.ll.llgame.view.widget.LikeButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommentLikeSuccessEvent", com.ll.llgame.module.common.event.Events.CommentLikeSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMyLikeListReadyEvent", com.ll.llgame.module.common.event.Events.MyLikeListReadyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ll.llgame.module.voucher.view.activity.GameVoucherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("notifyDataChange", com.ll.llgame.module.common.event.Events.NotifyDataChangeEvent.class, ThreadMode.MAIN),
        }));

        // These four gift widgets each register a method with the same name for
        // ButtonStatusChangeEvent, so a single posted event reaches every registered instance of
        // all four classes.
        putIndex(new SimpleSubscriberInfo(GiftCodeTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftPercentTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftRemainProgressBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameGiftButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonStatusChange", com.ll.llgame.module.common.event.Events.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        // Keys come from the info itself; a second entry for the same class would replace the
        // first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup uses the exact Class object, so a subclass or any unlisted class gets null here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
