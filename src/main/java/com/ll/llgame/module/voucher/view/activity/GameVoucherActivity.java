/*
 * Shows the claimable vouchers for one game and lets a logged-in user claim them. start packs the
 * game id, app name and package name into the intent. parseIntentExtras reads them back and builds
 * the GameVoucherPresenter, which buildListConfig then hands to the list along with
 * VoucherAdapter. A tap claims the voucher, explains a VIP requirement in a dialog, or sends a
 * logged-out user to login. The list reloads when login state changes or when a
 * NotifyDataChangeEvent arrives; both subscriptions are made in onCreate and dropped in onDestroy.
 */
package com.ll.llgame.module.voucher.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.core.account.LoginHelper;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.voucher.contract.GameVoucherContract;
import com.ll.llgame.module.voucher.presenter.GameVoucherPresenter;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem;
import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.view.activity.BaseSingleRecyclerViewActivity;
import com.ll.llgame.view.dialog.DialogConfig;
import com.ll.llgame.view.helper.ToastHelper;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;
import com.ll.llgame.view.widget.list.SingleRecyclerViewConfig;
import com.xxlib.utils.AppUtils;
import com.xxlib.utils.log.Logger;

import config.UrlConfig;
import module.game_detail.GameDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameVoucherActivity extends BaseSingleRecyclerViewActivity
    implements PayBalanceListener, GameVoucherContract.View {

  /**
   * These start as empty strings, so getAppName, getPkgName and the statistics check see "" rather
   * than null when the extras are absent.
   */
  private String appName = "";
  private String pkgName = "";

  @Override
  protected void parseIntentExtras() {
    super.parseIntentExtras();
    Intent intent = getIntent();
    if (intent != null) {
      // Without this extra, gameId stays 0 and the presenter below is still created with that
      // value.
      if (intent.hasExtra("KEY_INTENT_GAME_ID")) {
        gameId = intent.getLongExtra("KEY_INTENT_GAME_ID", 0);
      } else {
        Logger.log(BaseSingleRecyclerViewActivity.class.getSimpleName(), "gameId not found");
      }
      if (intent.hasExtra("KEY_INTENT_APP_NAME")) {
        appName = intent.getStringExtra("KEY_INTENT_APP_NAME");
      }
      if (intent.hasExtra("KEY_INTENT_PKG_NAME")) {
        pkgName = intent.getStringExtra("KEY_INTENT_PKG_NAME");
      }
    }
    // buildListConfig passes this presenter to the list builder, so it must be created and
    // attached before the list is configured.
    presenter = GameVoucherPresenter.newInstance(this, gameId);
    presenter.attachView(this);
  }

  @Override
  public SingleRecyclerViewConfig buildListConfig() {
    return new SingleRecyclerViewConfig.Builder(this,
        presenter, VoucherAdapter.class)
        .setBackgroundColor(getResources().getColor(
            R.color.dark_bg))
        .setNoDataTips("暂无可领代金券")
        .setLayoutManager(new LinearLayoutManager(this))
        .setItemDecoration(new CommonItemDecoration(this))
        .setOnItemClickListener(new com.chad.library.a.a.c_2.a_2() {
          @Override
          public void a(com.chad.library.a.a.c_2 adapter, View view, int position) {
            // A logged-out user is sent to login and nothing is claimed; after login,
            // onLoginStateChanged reloads the list.
            if (SessionHelper.getUserInfo().isLogined()) {
              VoucherItem data =
                  (VoucherItem) adapter.getItem(position);
              // Action 0 reports the tap and asks the presenter to claim the voucher, action 1
              // shows the VIP dialog, and any other value is ignored.
              int actionType = VoucherItem.getActionType(data);
              switch (actionType) {
                case 0: { //领取代金券
                  reportVoucherClick(data);
                  presenter.receiveVoucher(data);
                  break;
                }
                case 1: // 提示用户查看VIP
                  showVipDialog(data);
                  break;
                default:
                  break;
              }
            } else {
              LoginHelper.getInstance()
                  .login(AppUtils.getContext(), null);
            }
          }
        }).build();
  }

  private void reportVoucherClick(@NonNull VoucherItem data){
    // This reports only when the screen was opened from a game detail page. With a stack of [home,
    // GameDetailActivity, this], the size is 3 and index 1 is checked. With fewer than two
    // activities, or an uninitialized ActivityManager, nothing is reported.
    if(ActivityManager.isInitialized() && ActivityManager.getActivityList().size() >= 2){
      Activity preActivity = ActivityManager.getActivityList().get(ActivityManager.getActivityList().size() - 2);
      if(preActivity instanceof GameDetailActivity){
        // Both names come from the start intent; if either is empty, the event is skipped
        // entirely.
        if(!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pkgName)){
          StatisticsManager.getInstance().newEvent()
              .put("appName",appName)
              .put("pkgName",pkgName)
              .put("voucherID","" + data.getVoucher().getId())
              .put("voucherName",data.getVoucher().getName())
              .report(1705);
        }
      }
    }
  }

  private void showVipDialog(@NonNull VoucherItem data) {
    DialogConfig dialogData = new DialogConfig();
    dialogData.title = getString(R.string.tips);
    // getVipText supplies the level, so a voucher with VIP level 3 appears as "VIP3" in the
    // message.
    dialogData.content = String.format("", getString(R.string.voucher_name))
        + getVipText(data) + "及以上用户的专属" + getString(R.string.voucher_name) + "。您的等级暂不可领取哦";
    dialogData.positiveText = getString(R.string.confirm);
    // The negative text is empty; onNegativeClick below only cancels the dialog.
    dialogData.negativeText = "";
    dialogData.listener = new DialogConfig.OnClickListener() {
      @Override
      public void onPositiveClick(Dialog dialog, Context context) {
        dialog.cancel();
        ActivityLauncher.startWebActivity(GameVoucherActivity.this, "VIP", UrlConfig.URL_VIP);
      }

      @Override
      public void onNegativeClick(Dialog dialog, Context context) {
        dialog.cancel();
      }
    };
    ToastHelper.showDialog(this, dialogData);
  }

  @Override protected void addMyVoucherEntry() {
    super.addMyVoucherEntry();
    // Adds a title-bar text button that opens MyVoucherActivity, labelled with my_voucher
    // formatted with the voucher name.
    titleBar.setRightText(getString(R.string.my_voucher, getString(R.string.voucher_name)), new View.OnClickListener() {
      @Override public void onClick(View v) {
        ActivityLauncher.startMyVoucherActivity();
      }
    });
  }

  private long gameId;


  private GameVoucherPresenter presenter;

  /**
   * All three extras are always written, so every hasExtra check in parseIntentExtras passes; a
   * null name is still stored as present.
   */
  public static void start(Activity activity, String appName, String pkgName, long gameId) {
    Intent intent = new Intent(activity, GameVoucherActivity.class);
    intent.putExtra("KEY_INTENT_GAME_ID", gameId);
    intent.putExtra("KEY_INTENT_APP_NAME", appName);
    intent.putExtra("KEY_INTENT_PKG_NAME", pkgName);
    activity.startActivity(intent);
  }

  @Override
  public String getPageTitle() {
    return getString(R.string.voucher_name);
  }

  private String getVipText(@NonNull VoucherItem data) {
    return "VIP" + data.getVoucher().getVipLevel();
  }

  @Override public void onLoginStateChanged(int type) {
    // Only login and logout trigger a reload; other event types leave the list unchanged.
    if (type == EventBusManager.TYPE_LOGIN || type == EventBusManager.TYPE_LOGOUT) {
      listHelper.refresh();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notifyDataChange(Events.NotifyDataChangeEvent event) {
    listHelper.refresh();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The two buses are separate: one delivers NotifyDataChangeEvent and the other calls
    // onLoginStateChanged. Each registration must be undone in onDestroy.
    EventBus.getDefault().register(this);
    EventBusManager.getInstance().addListener(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
    EventBusManager.getInstance().removeListener(this);
  }

  /**
   * Returned to the contract view; the value is "" when the intent carried no name.
   */
  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public String getPkgName() {
    return pkgName;
  }
}
