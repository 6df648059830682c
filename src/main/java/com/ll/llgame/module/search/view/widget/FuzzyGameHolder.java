/*
 * Binds one fuzzy-search game row. It shows the app name and an icon that gets a type tag once the
 * bitmap loads, and it shows either an H5 button or a download button depending on the app type.
 * Items with app type 103 open a web page at the package file URL, from both the row and the H5
 * button. Other items open the game detail screen. The download button's state callback and the H5
 * button read mData when they fire, while the row click uses the item captured during binding.
 */
package com.ll.llgame.module.search.view.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.veltevio.basic_lib.util.PlaceholderUtils;
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.search.item.FuzzyGameItem;
import com.ll.llgame.utils.IconTagUtils;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.ll.llgame.view.widget.download.DownloadTagBtn;
import com.xxlib.utils.log.Logger;

public class FuzzyGameHolder extends d_2<FuzzyGameItem> {

  private final String logTag = "HolderFuzzyGame";

  private CommonImageView iconView;
  private TextView nameView;
  private DownloadTagBtn downloadBtn;
  private TextView h5Btn;

  public FuzzyGameHolder(View itemView) {
    super(itemView);

    iconView = itemView.findViewById(R.id.fuzzy_search_icon);
    nameView = itemView.findViewById(R.id.fuzzy_search_name);
    downloadBtn = itemView.findViewById(R.id.fuzzy_search_btn);
    h5Btn = itemView.findViewById(R.id.fuzzy_search_h5_btn);

    // Registered once per holder, so it reports for whatever item mData refers to when the state
    // changes.
    downloadBtn.setDownloadProgressBarClickCallback(new DownloadProgressBar.ProgressListener() {
      @Override
      public void onStateChanged(int state) {
        // Only the downloading state sends stat event 1203 with the app and package names; every other
        // result is ignored.
        if (state == DownloadProgressBar.STATE_DOWNLOADING) {
          StatisticsManager.getInstance().newEvent()
              .put("appName", mData.getData().getBase().getAppName())
              .put("pkgName", mData.getData().getBase().getPkgName()).report(1203);
        }
      }
    });

    h5Btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openH5Page();
      }
    });
  }

  @Override
  public void a(final FuzzyGameItem item) {
    super.a(item);

    // A new listener is set on every bind so that the captured item matches the row now shown.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Type 103 is the same check used below to choose between the H5 button and the download
        // button.
        if (item.getData().getBase().getAppType() == 103) {
          openH5Page();
        } else {
          ActivityLauncher.startGameDetail(mContext,
              item.getData().getBase().getAppName(),
              item.getData().getBase().getPkgName(),
              item.getData().getAppId());
        }
      }
    });

    nameView.setText(item.getData().getBase().getAppName());
    Logger.d(logTag, "appName : " + item.getData().getBase().getAppName());
    Logger.d(logTag, "typeFeature : " + item.getData().getTypeFeature());

    // The URL loads with the icon placeholder shown first; if the callback gets a null bitmap, the
    // current image stays in place.
    iconView.setImage(item.getData().getBase().getThumbnail().getUrl(), PlaceholderUtils.getIconPlaceholder(), new BitmapLoadCallback() {
      @Override
      public void onLoaded(Bitmap bitmap) {
        if (bitmap != null) {
          // 图标加上类型的标签
          iconView.setImageBitmap(IconTagUtils.addTypeTag(item.getData().getTypeFeature(), bitmap));
        }
      }
    });

    // Each branch sets the visibility of both views, so a rebound holder never shows both buttons;
    // the download button gets its data before refreshState is called.
    if (item.getData().getBase().getAppType() == 103) {
      h5Btn.setVisibility(View.VISIBLE);
      downloadBtn.setVisibility(View.GONE);
    } else {
      h5Btn.setVisibility(View.GONE);
      downloadBtn.setVisibility(View.VISIBLE);
      downloadBtn.setSoftData(item.getData());
      downloadBtn.refreshState();
    }
  }

  /**
   * Uses the package file URL from the bound item's data as the page address.
   */
  private void openH5Page() {
    ActivityLauncher.startWebActivity(mContext,
        "", mData.getData().getBase().getPackageFile().getUrl());
  }
}
