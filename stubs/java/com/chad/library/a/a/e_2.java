// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): the answer to one page request.
package com.chad.library.a.a;

import java.util.List;

public interface e_2<T> {
    /** The page's items; fewer than the page size ends the list. */
    void a(List<T> list);

    /** No page: nothing more, or the request failed. Ends the list. */
    void a();
}
