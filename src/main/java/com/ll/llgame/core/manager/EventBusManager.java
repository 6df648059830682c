package com.ll.llgame.core.manager;

import java.util.ArrayList;
import java.util.List;

/** The login-state notifier: hands each change to every PayBalanceListener added. */
public class EventBusManager {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;

    private static final EventBusManager INSTANCE = new EventBusManager();

    private final List<PayBalanceListener> listeners = new ArrayList<>();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(PayBalanceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(PayBalanceListener listener) {
        listeners.remove(listener);
    }

    public void notifyLoginState(int type) {
        List<PayBalanceListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PayBalanceListener listener : copy) {
            listener.onLoginStateChanged(type);
        }
    }
}
