/*
 * Shows a fixed list of records for one voucher. start puts the VoucherItem into the intent, and
 * parseIntentExtras reads it back. buildListConfig gives it to a VoucherRecordPresenter, whose
 * results fill a VoucherAdapter with refresh and paging both turned off.
 */
package com.ll.llgame.module.voucher.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ll.llgame.module.voucher.presenter.VoucherRecordPresenter;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem;
import com.ll.llgame.view.activity.BaseSingleRecyclerViewActivity;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;
import com.ll.llgame.view.widget.list.SingleRecyclerViewConfig;

public class VoucherRecordActivity extends BaseSingleRecyclerViewActivity {

  private VoucherItem voucherData;

  @Override
  protected void parseIntentExtras() {
    super.parseIntentExtras();
    // Uses the same key as start; the value is null if the activity was launched without it.
    voucherData =
        getIntent().getParcelableExtra("INTNEN_KEY_VOUCHER_DATA");
  }

  @Override public SingleRecyclerViewConfig buildListConfig() {
    // Load-more and refresh are both disabled and the load-end text is empty, so the list shows
    // only what the presenter supplies for this one voucher.
    return new SingleRecyclerViewConfig.Builder(this,
        new VoucherRecordPresenter(this, voucherData),
        VoucherAdapter.class)
        .setLayoutManager(new LinearLayoutManager(this))
        .setItemDecoration(new CommonItemDecoration(this))
        .setLoadEndText("")
        .setLoadMoreEnabled(false)
        .setRefreshEnabled(false)
        .build();
  }

  public static void start(Context context,VoucherItem data) {
    Intent intent = new Intent(context, VoucherRecordActivity.class);
    intent.putExtra("INTNEN_KEY_VOUCHER_DATA",data);
    context.startActivity(intent);
  }

  @Override
  public String getPageTitle() {
    return "";
  }
}
