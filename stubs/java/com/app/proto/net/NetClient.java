// Stand-in for the outside network library's client: hands each packet to the transport.
package com.app.proto.net;

public final class NetClient {
    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    private NetClient() {
    }

    /** True when the packet was handed to the transport; the answer reaches callback later. */
    public boolean send(CommandIds.Command command, byte[] packet, RequestCallback callback) {
        return false;
    }
}
