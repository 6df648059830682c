/*
 * Builds the bottom action bar of a game detail screen: a download progress button, comment and
 * advice entries, a group-contact label and a favorite toggle. The constructor inflates the
 * binding and attaches listeners that read softData, boardInfo and host only when clicked, so
 * setSoftData and setHost must run before the user taps anything. setSoftData feeds the download
 * button and favorite button and either switches to the group-contact label or may show a one-time
 * install guide dialog. Subclasses supply only the dialog text through getDownloadConfirmContent.
 */
package com.ll.llgame.module.game_detail.widget.bottom;

import config.ApkTailConstants;
import config.PageConstants;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.proto.BoardProto.BoardInfo;
import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.common.util.FeatureFlags;
import com.ll.llgame.binding.GameDetailBottomBinding;
import com.ll.llgame.module.favorite.view.FavoriteBtn;
import com.ll.llgame.module.favorite.view.FavoriteBtn.FavoriteDataBuilder;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.ReloadableItemView;
import com.ll.llgame.view.dialog.DialogConfig;
import com.ll.llgame.view.helper.ToastHelper;
import com.ll.llgame.view.widget.download.DownloadProgressBar.ProgressListener;
import com.veltevio.statistics.core.StatisticsManager;
import com.xxlib.utils.StringFormatter;
import com.xxlib.utils.prefs.PrefsHelper;

public abstract class GameDetailBottomView extends LinearLayout implements ReloadableItemView {

  /**
   * Null until setSoftData runs; every click and state listener below reads it at event time.
   */
  private GameProto.SoftData softData;

  /**
   * Only the askForAdvice click uses this, to get the activity that launches the web page.
   */
  private DetailWidgets.HostProvider host;

  /**
   * May stay null; the comment click then uses an empty title and id 0.
   */
  private BoardInfo boardInfo;

  private final GameDetailBottomBinding binding;

  public GameDetailBottomView(Context context) {
    super(context);
    GameDetailBottomBinding binding = GameDetailBottomBinding
        .inflate(LayoutInflater.from(context), this, true);
    this.binding = binding;
    // The large-button style and text size are set before the listeners are attached, once per
    // view.
    binding.downloadProgressBar.setIsLargeBtn(true);
    binding.downloadProgressBar.setButtonTextSize(17);
    bindListeners();
  }

  protected final GameProto.SoftData getSoftData() {
    return softData;
  }

  protected final BoardInfo getMBoardInfo() {
    return boardInfo;
  }

  protected final void setMBoardInfo(BoardInfo boardInfo) {
    this.boardInfo = boardInfo;
  }

  protected final GameDetailBottomBinding getBinding() {
    return binding;
  }

  private void bindListeners() {
    binding.comment.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no board info, a tap opens the board play list with boardId 0 and boardName "", but
        // still passes the app id, name and thumbnail from softData.
        String boardName = (boardInfo == null) ? "" : boardInfo.getTitle();
        long boardId = (boardInfo == null) ? 0 : boardInfo.getId();
        ActivityLauncher.startBoardPlayList(softData.getAppId(), boardId,
            boardName, softData.getBase().getAppName(),
            softData.getBase().getThumbnail().getUrl());
        StatisticsManager.getInstance().newEvent().put("appName",
            softData.getBase().getAppName())
            .put("pkgName", softData.getBase().getPkgName())
            .report(1734);
      }
    });
    binding.askForAdvice.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityLauncher.startWebActivity(host.getActivity(), "", PageConstants.ASK_FOR_ADVICE_PAGE);
        StatisticsManager.getInstance().newEvent().put("appName",
            softData.getBase().getAppName())
            .put("pkgName", softData.getBase().getPkgName())
            .report(1725);
      }
    });
    binding.downloadProgressBar.setProgressListener(new ProgressListener() {
      @Override
      public void onStateChanged(int state) {
        // Only states 2001, 2002, 2005 and 2007 report an event; the last two send the app name
        // without the package name, and any other state reports nothing.
        if (state == 2001) {
          StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName())
              .put("pkgName", softData.getBase().getPkgName())
              .report(1718);
        } else if (state == 2002) {
          StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName())
              .put("pkgName", softData.getBase().getPkgName())
              .report(1717);
        } else if (state == 2005) {
          StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName())
              .report(1756);
        } else if (state == 2007) {
          StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName())
              .report(1770);
        }
      }
    });

    binding.connectQqGroup.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityLauncher
            .startContactGroup(getContext().getString(R.string.game_detail_guide_qq_group), 2);
      }
    });

    //收藏点击
    binding.favoriteButton
        .setClickFavoriteBtnListener(new FavoriteBtn.ClickListener() {
          @Override
          public void onFavoriteChanged(boolean isFav) {
            // Selecting a favorite reports 1778 and clearing it reports 1779.
            int eventId;
            if (isFav) {
              eventId = 1778;
            } else {
              eventId = 1779;
            }
            // Unlike the other listeners, this one checks softData first, so a favorite change
            // before setSoftData reports nothing.
            if (softData != null && softData.getBase() != null) {
              StatisticsManager.getInstance().newEvent()
                  .put("appName", softData.getBase().getAppName())
                  .report(eventId);
            }

          }
        });
  }

  @Override
  public void setSoftData(GameProto.SoftData softData) {
    this.softData = softData;

    //设置软件信息
    binding.downloadProgressBar.setSoftData(softData);
    // When the flag is on, the download button is hidden and replaced by the group-contact label,
    // and the install guide check is skipped entirely.
    if (FeatureFlags.showQqGroup) {
      binding.downloadProgressBar.setVisibility(View.GONE);
      binding.connectQqGroup.setText(StringFormatter.format("%s%s", "有问题加Q群:",
          getContext().getString(R.string.game_detail_guide_qq_group)));
      binding.connectQqGroup.setVisibility(VISIBLE);
    } else {
      if (needsApkTailGuide()) {
        showApkTailGuideDialog();
      }
    }

    //状态为 2004 时重置下载按钮
    if (binding.downloadProgressBar.getState() == 2004) {
      binding.downloadProgressBar.reset();
    }

    // Type 1 is the only favorite type this view sends.
    binding.favoriteButton.setFavoriteData(new FavoriteDataBuilder()
        .setAppId(softData.getAppId())
        .setType(1)
    );

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setHost(DetailWidgets.HostProvider host) {
    this.host = host;
  }

  @Override
  public ViewGroup.LayoutParams getViewLayoutParams() {
    return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  abstract protected CharSequence getDownloadConfirmContent();

  /**
   * 判断该软件是否需要apk尾巴安装方式弹窗提示
   */
  private boolean needsApkTailGuide() {
    // All three must hold: the stored apk-tail package name equals this app's package, the guide
    // flag in prefs is still false, and the app has a non-empty package file URL.
    if (!TextUtils.isEmpty(ApkTailConstants.apkTailPkgName)) {
      final String lastPkg = ApkTailConstants.apkTailPkgName;
      if ((lastPkg.equals(softData.getBase().getPkgName())) &&
          !PrefsHelper.getBoolean("KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG",
              false) &&
          (!TextUtils.isEmpty(softData.getBase().getPackageFile().getUrl()))) {
        return true;
      }
    }

    return false;
  }

  private void showApkTailGuideDialog() {
    final CharSequence content = getDownloadConfirmContent();

    final DialogConfig dialog = new DialogConfig();
    // Not cancelable, so the dialog closes through one of its two buttons, each of which dismisses
    // it and sets the guide flag.
    dialog.setCancelable(false);
    dialog.setContent(content);
    dialog.setPositiveText(getContext().getString(R.string.detail_apk_tail_guide_dialog_pos));
    dialog.setNegativeText(getContext().getString(R.string.cancel));
    dialog.setListener(new DialogConfig.OnClickListener() {
      @Override
      public void onPositiveClick(Dialog dialog, Context context) {
        dialog.dismiss();

        // Setting the flag makes needsApkTailGuide return false on later setSoftData calls, so the
        // guide does not show again.
        PrefsHelper.putBoolean(
            "KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG",
            true
        );

        // Confirming starts the download by sending a click to the progress button, as if the user
        // had tapped it.
        binding.downloadProgressBar.onClick(binding.downloadProgressBar);
      }

      @Override
      public void onNegativeClick(Dialog dialog, Context context) {
        dialog.dismiss();

        // Cancelling also sets the flag, so declining suppresses the guide just as confirming
        // does.
        PrefsHelper.putBoolean(
            "KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG",
            true
        );
      }
    });

    ToastHelper.showDialog(getContext(), dialog);

    // This runs right after the dialog is requested, without waiting for the user's choice.
    PrefsHelper
        .putString("KEY_APK_TAIL_LAST_TIME_PKG_NAME", ApkTailConstants.apkTailPkgName);
  }

  @Override
  public void reload() {
    // Reloading re-sends a click to the download button, repeating whatever action its current
    // state triggers.
    binding.downloadProgressBar.onClick(binding.downloadProgressBar);
  }

  /**
   * 是否原价
   */
  protected final boolean isFullPrice(float discount) {
    // A discount of 1.0 or more is no discount, so 0.99 is discounted.
    return discount >= 1.0F;
  }

}
