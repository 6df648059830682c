// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): the view an adapter shows when its list is empty.
package com.chad.library.a.a.d;

import android.content.Context;
import android.view.View;

public interface e_2 {
    /** Builds the view for this context. */
    e_2 b(Context context);

    /** The view built last, or null. */
    View a();
}
