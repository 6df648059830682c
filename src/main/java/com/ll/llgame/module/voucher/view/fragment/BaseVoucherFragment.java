/*
 * Base for the voucher list tabs. It owns the RecyclerView setup and leaves the tab type,
 * empty-list text and presenter to subclasses. onViewCreated builds the adapter with its empty
 * view and a load callback that forwards the index and count of each page request. The adapter is
 * attached to the list only in onPageLazyStart, so the list has no adapter until the page is first
 * shown.
 */
package com.ll.llgame.module.voucher.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.d.e_2;
import com.chad.library.a.a.f;
import com.ll.llgame.binding.CommonListFragmentBinding;
import com.ll.llgame.module.common.view.fragment.BasePageFragment;
import com.ll.llgame.module.voucher.contract.VoucherContract;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

import java.util.HashMap;

public abstract class BaseVoucherFragment extends BasePageFragment implements VoucherContract.View {

  private CommonListFragmentBinding binding;
  private VoucherAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = CommonListFragmentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
  }

  @Override
  public void onPageLazyStart() {
    super.onPageLazyStart();
    // In both subclasses createPresenter returns a new VoucherListPresenter, so the instance
    // attached here is separate from the ones the load callback creates.
    createPresenter().attachView(this);
    binding.fragmentCommonList.setAdapter(adapter);
  }

  private void setupRecyclerView() {
    binding.fragmentCommonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    binding.fragmentCommonList.addItemDecoration(new CommonItemDecoration(getContext()));

    adapter = new VoucherAdapter();

    b_2 noDatawView = new b_2();
    noDatawView.a(getContext());
    noDatawView.a(getNoDataTips());
    // The empty view is configured with the context and the subclass tip text before it is handed
    // to the adapter.
    adapter.a((e_2) noDatawView);

    // each page request creates a presenter and loads the list of this tab
    adapter.a((f<c_2>) (index, count, onLoadDataCompleteCallback) -> {
      createPresenter().loadVouchers(getTabType(), index, count, onLoadDataCompleteCallback);
    });
  }

  /**
   * Passed to loadVouchers to choose which voucher list this tab fetches.
   */
  protected abstract int getTabType();

  protected abstract String getNoDataTips();

  protected abstract VoucherContract.Presenter createPresenter();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears through the overridable clearViewCache, so a subclass clears its own map.
    clearViewCache();
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  private HashMap viewCache;

}
