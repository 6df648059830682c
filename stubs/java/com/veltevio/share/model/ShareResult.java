// Stand-in for the share library: the channel a share went to and its state.
package com.veltevio.share.model;

public final class ShareResult {
    /** The channel was chosen (this stand-in shares nothing further). */
    public static final int STATE_SELECTED = 2;

    public final int channel;
    public final int state;

    public ShareResult(int channel, int state) {
        this.channel = channel;
        this.state = state;
    }
}
