// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): the default empty view, a centred text.
package com.chad.library.a.a.d;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 implements e_2 {
    protected View b;
    private CharSequence text = "暂无数据";

    public b_2 a(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 80, 0, 80);
        view.setTextColor(0xFF999999);
        view.setText(text);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        b = view;
        return this;
    }

    public b_2 a(CharSequence text) {
        this.text = text;
        if (b instanceof TextView) {
            ((TextView) b).setText(text);
        }
        return this;
    }

    @Override
    public e_2 b(Context context) {
        return a(context);
    }

    @Override
    public View a() {
        return b;
    }

    /** Click on a status view, with the state it shows. */
    public interface a_2 {
        void onClickStateView(int state);
    }
}
