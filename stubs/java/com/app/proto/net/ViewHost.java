// Stand-in for the outside network library's view host: tells whether the caller of a request is still alive.
package com.app.proto.net;

public interface ViewHost {
    boolean isAlive();
}
