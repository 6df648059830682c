// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): a screen's status view over its content.
package com.chad.library.a.a.d;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int NO_NETWORK = 3;
    public static final int ERROR = 4;

    private ViewGroup root;
    private View content;
    private TextView view;
    private int state;
    private b_2.a_2 listener;

    /** Puts the status view over content inside root (root may be content itself). */
    public void a(ViewGroup root, View content) {
        this.root = root;
        this.content = content;
        view = new TextView(root.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(0xFF666666);
        view.setElevation(100);
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickStateView(state);
                }
            }
        });
        root.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void a(ViewGroup root, int contentId) {
        a(root, root.findViewById(contentId));
    }

    /** Shows a state: 1 loading, 2 empty, 3 no network, 4 error (3 and 4 offer a retry). */
    public void a(int state) {
        this.state = state;
        switch (state) {
            case LOADING:
                view.setText("加载中…");
                break;
            case EMPTY:
                view.setText("暂无数据");
                break;
            case NO_NETWORK:
                view.setText("网络不给力，点击重试");
                break;
            default:
                view.setText("加载失败，点击重试");
                break;
        }
        view.setVisibility(View.VISIBLE);
        if (content != null && content != root) {
            content.setVisibility(View.GONE);
        }
    }

    /** Hides the status view and shows the content. */
    public void a() {
        state = 0;
        view.setVisibility(View.GONE);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    public void a(b_2.a_2 listener) {
        this.listener = listener;
    }
}
