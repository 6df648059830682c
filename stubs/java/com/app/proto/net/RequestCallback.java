// Stand-in for the outside network library's request callback.
package com.app.proto.net;

public interface RequestCallback {
    void onSuccess(RequestResult result);

    void onFailure(RequestResult result);

    void onProgress(int current, int total);
}
