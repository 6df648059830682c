package com.ll.llgame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.app.proto.server.GameServer;
import com.app.proto.server.ServerData;
import com.google.protobuf.TextFormat;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.model.UserInfo;

/** Fills the server stand-in's catalogue, signs a user in or out, and catches a request's answer. */
public final class TestServer {
    /** Replaces the catalogue with one in protobuf text format (serverdata.Catalogue, stubs/proto/ServerData.proto). */
    public static void fill(String catalogue) {
        try {
            GameServer.getInstance().fill(TextFormat.parse(catalogue, ServerData.Catalogue.class));
        } catch (TextFormat.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void signIn(long uin) {
        SessionHelper.signIn(new UserInfo().setUin(uin));
    }

    public static void signOut() {
        SessionHelper.clearLoginState();
    }

    /** Runs the main looper until every answer sent so far has arrived. */
    public static void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A callback that keeps the answer it gets: success or failure. */
    public static final class Answer implements RequestCallback {
        public RequestResult success;
        public RequestResult failure;

        @Override
        public void onSuccess(RequestResult result) {
            success = result;
        }

        @Override
        public void onFailure(RequestResult result) {
            failure = result;
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }

    private TestServer() {
    }
}
