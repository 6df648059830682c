/*
 * Personal voucher tab. It requests tab type 1 through a new VoucherListPresenter and shows
 * my_voucher_no_data_tips, with no format arguments, when the list is empty.
 */
package com.ll.llgame.module.voucher.view.fragment;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.contract.VoucherContract;
import com.ll.llgame.module.voucher.presenter.VoucherListPresenter;

import java.util.HashMap;

public final class MyVoucherFragment extends BaseVoucherFragment {

  @Override
  protected VoucherContract.Presenter createPresenter() {
    return new VoucherListPresenter();
  }

  @Override
  protected int getTabType() {
    return 1;
  }

  @Override
  protected String getNoDataTips() {
    String tips = this.getString(R.string.my_voucher_no_data_tips, new Object[]{});
    return tips;
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The base onDestroyView has already called this override, so this clears the same map a
    // second time; clearing an empty map changes nothing.
    this.clearViewCache();
  }

  private HashMap viewCache;
}
