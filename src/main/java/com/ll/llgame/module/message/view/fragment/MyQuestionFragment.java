/*
 * Questions-list page. It gives BaseMessageFragment a QuestionPresenter bound to this fragment
 * plus an empty-list hint, and clears its own view cache after the view is destroyed.
 */
package com.ll.llgame.module.message.view.fragment;

import com.ll.llgame.module.message.contract.MessageContract;
import com.ll.llgame.module.message.presenter.QuestionPresenter;

import java.util.HashMap;

/**
 * 我的提问列表
 *
 */
public final class MyQuestionFragment extends BaseMessageFragment {

  private HashMap _$_findViewCache5;

  @Override
  protected MessageContract.Presenter getPresenter() {
    // A new presenter is returned on each call, and the base class calls this for every page
    // request.
    return new QuestionPresenter(this);
  }

  @Override
  public void clearCache() {
    // This override replaces the base clearCache, so only this fragment's own map is cleared.
    if (this._$_findViewCache5 != null) {
      this._$_findViewCache5.clear();
    }
  }

  @Override
  protected String getEmptyHint() {
    return "您还没有请教过大神哦";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
