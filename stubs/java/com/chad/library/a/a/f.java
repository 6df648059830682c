// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): the page loader an adapter asks for each page.
package com.chad.library.a.a;

public interface f<T> {
    /** Loads page pageNo (0 = the first) of pageSize items and answers through callback. */
    void a(int pageNo, int pageSize, e_2<T> callback);
}
