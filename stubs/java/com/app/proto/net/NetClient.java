// Stand-in for the outside network library's client: hands each packet to the server stand-in and
// delivers its answer later on the main thread, as from a network.
package com.app.proto.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.app.proto.server.GameServer;
import com.xxlib.utils.AppUtils;

public final class NetClient {
    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    private NetClient() {
    }

    // As a real transport, it hands nothing over while the device has no network.
    private static boolean online() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the packet was handed to the transport; the answer reaches callback later. */
    public boolean send(CommandIds.Command command, byte[] packet, RequestCallback callback) {
        if (command == null || packet == null || !online()) {
            return false;
        }
        return new Handler(Looper.getMainLooper()).post(() -> {
            RequestResult result = GameServer.getInstance().handle(command, packet);
            if (callback == null) {
                return;
            }
            if (result.code == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        });
    }
}
