/*
 * Interaction-message page. It supplies BaseMessageListFragment with an InteractionPresenter bound
 * to this fragment plus the empty-list text, and clears its own view cache after the view is
 * destroyed.
 */
package com.ll.llgame.module.message.view.fragment;

import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.presenter.InteractionPresenter;

import java.util.HashMap;

/**
 * 互动消息页面
 *
 */
public final class InteractionFragment extends BaseMessageListFragment {

  private HashMap _$_findViewCache3;

  @Override
  protected MessageListContract.Presenter getPresenter() {
    // A new presenter bound to this fragment is created on each call.
    return new InteractionPresenter(this);
  }

  public void clearCache() {
    // Only this fragment's own map is cleared here; a null map is skipped.
    if (this._$_findViewCache3 != null) {
      this._$_findViewCache3.clear();
    }
  }

  @Override
  protected String getEmptyText() {
    return "暂无互动消息";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
