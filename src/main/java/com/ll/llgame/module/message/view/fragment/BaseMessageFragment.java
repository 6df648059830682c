/*
 * Base page for the Q&A lists. It inflates a common list layout and sets up a vertical
 * RecyclerView with dividers, a MessageAdapter and an empty view carrying the subclass hint. Each
 * paging request from the adapter is passed to the subclass presenter's loadData with the page
 * number, page size and completion callback. The adapter is attached only in onPageLazyStart,
 * after onViewCreated has built it.
 */
package com.ll.llgame.module.message.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;
import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.ll.llgame.binding.CommonListFragmentBinding;
import com.ll.llgame.module.common.view.fragment.BasePageFragment;
import com.ll.llgame.module.message.contract.MessageContract;
import com.ll.llgame.module.message.view.adapter.MessageAdapter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

import java.util.HashMap;

/**
 * 我的问答列表的基础页面
 *
 */
public abstract class BaseMessageFragment extends BasePageFragment implements MessageContract.View {

  /**
   * Cleared by clearCache in onDestroyView. Subclasses that override clearCache replace this body,
   * so for them only their own map is cleared.
   */
  private HashMap _$_findViewCache;

  private CommonListFragmentBinding binding;

  private MessageAdapter adapter;

  @Override
  public android.view.View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    binding = CommonListFragmentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initList();
  }

  /**
   * Runs from onViewCreated, after onCreateView has set binding.
   */
  private void initList() {
    RecyclerView list = binding.fragmentCommonList;
    list.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    binding.fragmentCommonList.addItemDecoration(new CommonItemDecoration(getContext()));
    adapter = new MessageAdapter();

    b_2 emptyView = new b_2();
    emptyView.a(getContext());
    // getEmptyHint is read once per view creation, so the subclass must return its text by the
    // time onViewCreated runs.
    emptyView.a((CharSequence) getEmptyHint());
    adapter.a(emptyView);

    adapter
        .a(new f<c_2>() {
          @Override
          public final void a(int pageNo, int pageSize,
              e_2<c_2> onLoadDataCompleteCallback) {
            // getPresenter is called on every page request, and the subclasses return a new
            // presenter each time, so each page is loaded by a fresh presenter.
            BaseMessageFragment.this.getPresenter()
                .loadData(pageNo, pageSize, onLoadDataCompleteCallback);
          }
        });
  }

  @Override
  public void onPageLazyStart() {
    super.onPageLazyStart();
    RecyclerView list = binding.fragmentCommonList;
    // The adapter is bound here rather than in initList. This relies on onViewCreated having run
    // first; otherwise adapter is still null.
    list.setAdapter(adapter);
  }

  @Override
  public ViewHost getViewHost() {
    // The cast relies on the runtime class implementing ViewHost; if it does not, it throws
    // ClassCastException.
    return (ViewHost) this;
  }

  protected abstract MessageContract.Presenter getPresenter();

  public void clearCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  protected abstract String getEmptyHint();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
