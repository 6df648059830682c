package com.ll.llgame.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.ll.llgame.view.widget.list.SingleRecyclerViewConfig;

/** A screen of one paged list under the title bar; subclasses give the title and the list. */
public abstract class BaseSingleRecyclerViewActivity extends BaseActivity {
    protected GPGameTitleBar titleBar;
    protected SingleRecyclerViewConfig listHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentExtras();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new GPGameTitleBar(this);
        titleBar.setTitle(getPageTitle());
        titleBar.setLeftImgOnClickListener(v -> finish());
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        RecyclerView recyclerView = new RecyclerView(this);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        addMyVoucherEntry();

        listHelper = buildListConfig();
        listHelper.bind(recyclerView);
    }

    /** Reads the Intent's extras; runs before the list is built. */
    protected void parseIntentExtras() {
    }

    /** A hook for a title-bar entry to the user's vouchers. */
    protected void addMyVoucherEntry() {
    }

    public abstract String getPageTitle();

    public abstract SingleRecyclerViewConfig buildListConfig();
}
