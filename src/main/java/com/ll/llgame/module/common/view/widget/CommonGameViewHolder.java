/*
 * Binds an AppDownloadItem's SoftData into a CommonGameListItemView and handles row clicks and
 * cancel-favorite taps. The row click opens a web page for app type 103, or the game detail page
 * otherwise, and then runs the item's own click listener. mSoftData is the state shared by binding
 * and the listeners, and both listeners read it when they fire, so they always act on the latest
 * binding.
 */
package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.view.View;

import com.chad.library.a.a.d_2;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.module.main.item.AppItemBuilder;
import com.data.proto.AppProto;
import com.game.proto.FileProto;
import com.proto.data.GameProto;

public class CommonGameViewHolder extends d_2<AppDownloadItem> {

  /**
   * Looked up by id once in the constructor and reused for every binding.
   */
  private final CommonGameListItemView gameListItem;

  private final View.OnClickListener clickListener;

  protected GameProto.SoftData mSoftData;

  protected final CommonGameListItemView getGameListItem() {
    return gameListItem;
  }

  protected final GameProto.SoftData getSoftData() {
    return mSoftData;
  }

  @Override
  public void a(AppDownloadItem data) {
    super.a(data);
    // An item without SoftData clears mSoftData, so its row opens no earlier binding's game.
    this.mSoftData = data.getData();
    if (data.getData() == null) {
      return;
    }

    GameProto.SoftData softData = data.getData();
    this.mSoftData = softData;

    // The item's style is passed with the data, so the same view can render differently per item.
    gameListItem.setData(new AppItemBuilder().setData(this.mSoftData)
            .setStyle(data.getStyle()));
    // The row's download button reports its state changes to the listener set on the item.
    gameListItem.setDownloadClickCallback(data.getProgressListener());
  }

  public CommonGameViewHolder(View itemView) {
    super(itemView);
    View view = itemView.findViewById(R.id.holder_common_game_list_item);
    this.gameListItem = (CommonGameListItemView) view;
    // Reads mSoftData at click time: the current binding's game, or nothing when it has no data.
    this.clickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        if (CommonGameViewHolder.this.getSoftData() == null) {
          return;
        }
        AppProto.BaseAppInfo base = CommonGameViewHolder.this.getSoftData().getBase();
        // 类型为 103 时用安装包文件地址打开页面
        if (base.getAppType() == 103) {
          base = CommonGameViewHolder.this.getSoftData().getBase();

          FileProto.FileInfo packageFile = base.getPackageFile();
          // Uses the holder's host context from the base class, not the clicked view's context,
          // and passes an empty title.
          ActivityLauncher.startWebActivity(getHostContext(CommonGameViewHolder.this), "", packageFile.getUrl());
        } else {
          Context context = it.getContext();
          base = CommonGameViewHolder.this.getSoftData().getBase();
          String appName = base.getAppName();
          base = CommonGameViewHolder.this.getSoftData().getBase();
          ActivityLauncher.startGameDetail(context, appName, base.getPkgName(),
              CommonGameViewHolder.this.getSoftData().getAppId(), -1);
        }

        // The item's own click listener runs after navigation has started. It is skipped when the
        // bound item has none.
        if (getBoundData(CommonGameViewHolder.this).getClickListener() != null) {
          getBoundData(CommonGameViewHolder.this).getClickListener().onClick(it);
        }
      }
    };

    this.gameListItem.setClickCancelFavoriteListener(new CommonGameListItemView.OnCancelFavoriteListener() {
      @Override
      public void onCancelFavorite() {
        // The event is sent only when the binding has SoftData with a base.
        if (mSoftData != null && (mSoftData.getBase()) != null) {
          StatisticsManager.getInstance()
              .newEvent()
              .put("appName", mSoftData.getBase().getAppName())
              .report(2176);
        }

      }
    });
    itemView.setOnClickListener(this.clickListener);
  }

  /**
   * Static accessor for the base holder's mContext.
   */
  public static final Context getHostContext(CommonGameViewHolder holder) {
    return holder.mContext;
  }

  /**
   * Static accessor for the item last bound through the base holder.
   */
  public static final AppDownloadItem getBoundData(CommonGameViewHolder holder) {
    return holder.mData;
  }
}
