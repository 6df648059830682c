// Stand-in for the outside network library's wrapper that drops an answer once its host is dead.
package com.app.proto.net;

public class SafeRequestCallback implements RequestCallback {
    private final RequestCallback callback;
    private final ViewHost host;

    public SafeRequestCallback(RequestCallback callback, ViewHost host) {
        this.callback = callback;
        this.host = host;
    }

    private boolean alive() {
        return callback != null && (host == null || host.isAlive());
    }

    @Override
    public void onSuccess(RequestResult result) {
        if (alive()) callback.onSuccess(result);
    }

    @Override
    public void onFailure(RequestResult result) {
        if (alive()) callback.onFailure(result);
    }

    @Override
    public void onProgress(int current, int total) {
        if (alive()) callback.onProgress(current, total);
    }
}
