// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): the list item base.
package com.chad.library.a.a.c;

public abstract class c_2 {
    /** The item's view type; the adapter's d(ViewGroup, int) makes its holder. */
    public abstract int g();

    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }
}
