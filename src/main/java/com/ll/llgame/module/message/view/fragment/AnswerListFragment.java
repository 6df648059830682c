/*
 * Answers-list page. It gives BaseMessageFragment an AnswerPresenter bound to this fragment plus
 * an empty-list hint, and clears its own view cache after the view is destroyed.
 */
package com.ll.llgame.module.message.view.fragment;

import com.ll.llgame.module.message.contract.MessageContract;
import com.ll.llgame.module.message.presenter.AnswerPresenter;

import java.util.HashMap;

/**
 * 我的回答列表
 *
 */
public final class AnswerListFragment extends BaseMessageFragment {

  private HashMap _$_findViewCache2;

  @Override
  protected MessageContract.Presenter getPresenter() {
    // A new presenter is returned on each call, and the base class calls this for every page
    // request.
    return new AnswerPresenter(this);
  }

  @Override
  public void clearCache() {
    // This override replaces the base clearCache, so only this fragment's own map is cleared.
    if (this._$_findViewCache2 != null) {
      this._$_findViewCache2.clear();
    }
  }

  @Override
  protected String getEmptyHint() {
    return "您还没有参与过问答哦";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
