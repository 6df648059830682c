// Stand-in for the outside network library's command ids (the server endpoint a packet goes to).
package com.app.proto.net;

public final class CommandIds {
    // API carries the requests whose body is a QueryProto.Query
    public enum Command { RESERVATION, HISTORY, SOFT_QUERY, SOFT_QUERY_EX, RECOMMEND, API }

    private CommandIds() {
    }
}
