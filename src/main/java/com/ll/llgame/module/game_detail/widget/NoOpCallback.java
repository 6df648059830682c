/*
 * Implements RequestCallback with empty handlers, so a request can be sent with nothing done on
 * progress, success or failure.
 */
package com.ll.llgame.module.game_detail.widget;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;

public final class NoOpCallback implements RequestCallback {
    @Override
    public void onProgress(int i, int i2) {
        // no op
    }

    @Override
    public void onSuccess(RequestResult protectResult) {
    }

    @Override
    public void onFailure(RequestResult protectResult) {
    }

    NoOpCallback() {
    }
}
