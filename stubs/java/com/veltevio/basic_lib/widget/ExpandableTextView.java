// Stand-in for basic_lib's ExpandableTextView: a text that shows a few lines and a toggle to expand or collapse it.
package com.veltevio.basic_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    public interface OnExpandListener {
        void onExpand();
    }

    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private OnExpandListener onExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xFF666666);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF2F7BF7);
        toggle.setOnClickListener(v -> setCollapsed(!collapsed));
        addView(content);
        addView(toggle);
    }

    public void setText(CharSequence text) {
        collapsedStatus = null;
        collapsed = true;
        content.setText(text);
        requestLayout();
    }

    /** Keeps the collapsed flag of a list row in collapsedStatus at position. */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        content.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return content.getText();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    private void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        requestLayout();
        if (!collapsed && onExpandListener != null) {
            onExpandListener.onExpand();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured in full first: the toggle shows only when the text is longer than the collapsed lines.
        toggle.setVisibility(GONE);
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        toggle.setVisibility(VISIBLE);
        toggle.setText(collapsed ? "展开" : "收起");
        if (collapsed) {
            content.setMaxLines(COLLAPSED_LINES);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
