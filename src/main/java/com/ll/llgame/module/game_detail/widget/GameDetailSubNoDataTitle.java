/*
 * Draws a section title bar with optional left and right text entrances. The constructor inflates
 * the layout into this FrameLayout and caches the title, both entrances and the divider, and every
 * setter works on those cached views. Each entrance setter also makes its views visible, and
 * nothing here hides them again.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;

public final class GameDetailSubNoDataTitle extends FrameLayout {
    private Context context;
    private TextView title;
    private TextView leftEntrance;
    private TextView rightEntrance;
    private View divider;

    /**
     * The single constructor takes an AttributeSet, the form the layout inflater uses when it
     * builds this view from XML.
     */
    public GameDetailSubNoDataTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private final void initViews() {
        // Passing this as the root attaches the inflated views as children, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(this.context).inflate(R.layout.game_detail_sub_no_data_title, (ViewGroup) this);
        this.title = (TextView) this.findViewById(R.id.game_detail_sub_no_data_title);
        this.leftEntrance = (TextView) this.findViewById(R.id.game_detail_sub_no_data_left_entrance);
        this.rightEntrance = (TextView) this.findViewById(R.id.game_detail_sub_no_data_right_entrance);
        this.divider = this.findViewById(R.id.game_detail_sub_no_data_divider);
    }

    /**
     * 设置标题
     */
    public final void setTitle(CharSequence s) {
        TextView title = this.title;

        title.setText(s);
    }

    /**
     * 设置左边入口
     */
    public final void setLeftEntrance(CharSequence s, OnClickListener l) {
        TextView leftEntrance = this.leftEntrance;

        leftEntrance.setText(s);

        leftEntrance = this.leftEntrance;

        leftEntrance.setOnClickListener(l);

        leftEntrance = this.leftEntrance;

        // Shown on every call, even when the listener is null, in which case the entrance is
        // visible with no click action.
        leftEntrance.setVisibility(VISIBLE);
    }

    /**
     * 设置右边入口
     */
    public final void setRightEntrance(CharSequence s, OnClickListener l) {
        TextView rightEntrance = this.rightEntrance;

        rightEntrance.setText(s);

        rightEntrance = this.rightEntrance;

        rightEntrance.setOnClickListener(l);

        rightEntrance = this.rightEntrance;

        rightEntrance.setVisibility(VISIBLE);

        View divider = this.divider;

        // The divider is made visible only here, so it appears once a right entrance is set,
        // whatever the left one does.
        divider.setVisibility(VISIBLE);
    }
}
