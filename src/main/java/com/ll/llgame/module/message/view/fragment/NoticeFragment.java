/*
 * Notice-message page. It supplies BaseMessageListFragment with a NoticePresenter bound to this
 * fragment plus the empty-list text, and clears its own view cache after the view is destroyed.
 */
package com.ll.llgame.module.message.view.fragment;

import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.presenter.NoticePresenter;

import java.util.HashMap;

/**
 * 通知消息页面
 *
 */
public final class NoticeFragment extends BaseMessageListFragment {

  private HashMap _$_findViewCache4;

  @Override
  protected MessageListContract.Presenter getPresenter() {
    // A new presenter bound to this fragment is created on each call.
    return new NoticePresenter(this);
  }

  public void clearCache() {
    // Only this fragment's own map is cleared here; a null map is skipped.
    if (this._$_findViewCache4 != null) {
      this._$_findViewCache4.clear();
    }
  }

  @Override
  protected String getEmptyText() {
    return "暂无通知消息";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
