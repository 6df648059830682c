package com.ll.llgame.module.game_detail.widget;

import com.protocol.data.net.ProtectCallback;
import com.protocol.data.net.ProtectResult;

/**
 * Callback whose progress, success and failure are all ignored.
 */
public final class NoOpCallback implements ProtectCallback {
    @Override
    public void onProgress(int i, int i2) {
        // no op
    }

    @Override
    public void onSuccess(ProtectResult protectResult) {
    }

    @Override
    public void onFailure(ProtectResult protectResult) {
    }

    NoOpCallback() {
    }
}
