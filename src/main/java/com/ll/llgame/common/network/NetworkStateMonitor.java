package com.ll.llgame.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.request.MessageRequest;
import com.net.proto.MessageData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the network is up, and the signed-in user's unread messages per category (0 notices,
 * 2 interactions), asked of the server again whenever they may have changed.
 */
public class NetworkStateMonitor implements PayBalanceListener {
    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    private static final int[] CATEGORIES = {0, 2};

    private Context context;
    private final Map<Integer, Integer> unreadCounts = new HashMap<>();

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        unreadCounts.clear();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBusManager.getInstance().addListener(this);
        refreshAll();
    }

    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getUnreadCount(int category) {
        Integer count = unreadCounts.get(category);
        return count == null ? 0 : count;
    }

    /** The messages of a category changed (some were marked read): counts them again. */
    public void notifyChanged(final int category) {
        // Category 2 holds the interaction messages, which the server lists as type 3.
        MessageRequest.requestMessageList(category == 2 ? 3 : category, 0, 0, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                MessageData.MessageProto reply = (MessageData.MessageProto) result.data;
                if (reply == null || reply.getResult() != 0) {
                    return;
                }
                int unread = 0;
                for (MessageData.MessageInfo message : reply.getMessageListRes().getMessagesList()) {
                    if (!message.getRead()) {
                        unread++;
                    }
                }
                unreadCounts.put(category, unread);
            }

            @Override
            public void onFailure(RequestResult result) {
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(Events.NetworkChangeEvent event) {
        if (isConnected()) {
            refreshAll();
        }
    }

    @Override
    public void onLoginStateChanged(int type) {
        if (type == EventBusManager.TYPE_LOGIN) {
            refreshAll();
        } else {
            unreadCounts.clear();
        }
    }

    private void refreshAll() {
        for (int category : CATEGORIES) {
            notifyChanged(category);
        }
    }
}
