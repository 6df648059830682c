/*
 * Shows the user's comments in a single vertical recycler list. buildListConfig combines a
 * CommentListLoader for paging, CommentAdapter for rows, item dividers, a gray background and the
 * text shown when the user has no comments.
 */
package com.ll.llgame.module.message.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ll.llgame.R;
import com.ll.llgame.module.message.presenter.CommentListLoader;
import com.ll.llgame.module.message.view.adapter.CommentAdapter;
import com.ll.llgame.view.activity.BaseSingleRecyclerViewActivity;
import com.ll.llgame.view.widget.list.SingleRecyclerViewConfig;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

/**
 * 我的点评
 */

public class MyCommentActivity extends BaseSingleRecyclerViewActivity {

  @Override
  public String getPageTitle() {
    return "我的点评";
  }

  @Override
  public SingleRecyclerViewConfig buildListConfig() {
    // A new loader is created on each call of buildListConfig.
    return new SingleRecyclerViewConfig.Builder(this, new CommentListLoader(),
        CommentAdapter.class)
        .setItemDecoration(new CommonItemDecoration(this))
        .setNoDataTips("您还没有发布过点评哦")
        .setBackgroundColor(getResources().getColor(R.color.common_gray_bg))
        .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        .build();
  }
}
