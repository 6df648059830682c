package com.ll.llgame.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ll.llgame.module.common.event.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/** Whether the network is up, and the unread-message count of each message category. */
public class NetworkStateMonitor {
    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();

    private Context context;
    private final Map<Integer, Integer> unreadCounts = new HashMap<>();

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

    /** The messages of a category were marked read. */
    public void notifyChanged(int category) {
        unreadCounts.remove(category);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(Events.NetworkChangeEvent event) {
        if (!isConnected()) {
            unreadCounts.clear();
        }
    }
}
