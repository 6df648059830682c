// Stand-in for the outside network library's command ids (the server endpoint a packet goes to).
package com.app.proto.net;

public final class CommandIds {
    public enum Command { RESERVATION, HISTORY, SOFT_QUERY, SOFT_QUERY_ALT, RECOMMEND }

    private CommandIds() {
    }
}
