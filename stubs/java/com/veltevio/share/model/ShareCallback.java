// Stand-in for the share library: hears how a share ended.
package com.veltevio.share.model;

public interface ShareCallback {
    void onShareResult(ShareResult result);
}
