/*
 * Shows the details of one gift fetched by id. onCreate binds the views, reads the required gift
 * id and optional gift code from the intent, sets up the title bar and a retry listener and sends
 * the detail request; it also registers for login changes, each of which refetches. The request
 * drives stateManager with values 1, 4 and 3, and on success keeps the first returned gift and
 * calls updateViews. updateViews fills the fields from that gift and decides the download bar:
 * hidden by AppConfig.hideDownload or gift type 1, otherwise fed from softData, which it fetches
 * by game id while still null.
 */
package com.ll.llgame.module.gift.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.d.a_2;
import com.chad.library.a.a.d.b_2;
import com.veltevio.basic_lib.util.ImageLoadOptions;
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.app.proto.net.SafeRequestCallback;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.game_detail.request.GameDetailRequest;
import com.ll.llgame.module.gift.view.widget.GameGiftButton;
import com.ll.llgame.module.gift.view.widget.GiftCodeTextView;
import com.ll.llgame.module.gift.view.widget.GiftPercentTextView;
import com.ll.llgame.module.gift.view.widget.GiftRemainProgressBar;
import com.ll.llgame.request.GiftRequest;
import com.ll.llgame.utils.BitmapUtils;
import com.ll.llgame.utils.DownloadUtils;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.xxlib.utils.TimeUtils;
import com.xxlib.utils.ToastUtils;
import com.xxlib.utils.log.Logger;
import com.proto.data.GameDataProto;
import com.proto.data.GameProto;

import config.AppConfig;

public class GiftDetailActivity extends BaseActivity implements PayBalanceListener {

  private LinearLayout rootLayout;

  private GPGameTitleBar titleBar;

  private CommonImageView giftIcon;

  private TextView giftTitle;

  private GiftCodeTextView giftCodeText;

  private GiftRemainProgressBar remainProgressBar;

  private GiftPercentTextView remainCountText;

  private GameGiftButton giftButton;

  private DownloadProgressBar downloadProgressBar;

  private TextView getTimeLimitText;
  private TextView contentText;
  private TextView useTimeLimitText;
  private TextView howToUseText;
  private TextView giftTypeText;
  private TextView conditionTitle;
  private TextView conditionContent;

  /**
   * Set from the first gift of each successful detail response; updateViews reads it, so it must
   * be set before updateViews runs.
   */
  private GiftProto.Gift gift;

  /**
   * Stays null until the game query in updateViews returns at least one SoftData; later
   * updateViews calls then use it without querying again.
   */
  private GameProto.SoftData softData = null;

  /**
   * Built in initData around rootLayout and the content layout id.
   */
  private a_2 stateManager;

  /**
   * -1 marks a missing intent extra; any other value is sent with each detail request.
   */
  private long giftId;

  private String giftCode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gp_game_activity_gift_detail);
    // initViews must come first, since initData hands rootLayout to stateManager.
    initViews();
    initData();
    // initData calls finish when the gift id is missing but still returns normally, so this check
    // stops the title bar, listener and request setup.
    if (isFinishing()) {
      return;
    }
    initTitleBar();
    initStateListener();
    requestGiftDetail();
    // Registration lets onLoginStateChanged fire. It is undone in onDestroy.
    EventBusManager.getInstance().addListener(this);
  }

  private void initStateListener() {
    stateManager.a(
        new b_2.a_2() {
          @Override
          public void onClickStateView(int state) {
            // Values 3 and 4 are the ones requestGiftDetail sets on failure, so clicking the state
            // view then retries.
            if (state == 3 || state == 4) {
              requestGiftDetail();
            }
          }
        });
  }

  private void requestGiftDetail() {
    // Called with 1 before each attempt, including retries and login-triggered refetches.
    stateManager.a(1);
    // A false return means the request was not sent, and state 3 is set at once.
    if (!GiftRequest.requestGiftDetail(
        giftId,
        giftCode,
        new SafeRequestCallback(
            new RequestCallback() {

              @Override
              public void onSuccess(RequestResult result) {
                // Called before the result is checked; a bad result still goes on to onFailure,
                // which sets 4 or 3.
                stateManager.a();
                ResponseProto.Response response = (ResponseProto.Response) result.data;
                // A null response or a non-zero result code is handled the same as a network
                // failure.
                if (response == null || response.getResult() != 0) {
                  onFailure(result);
                  return;
                }
                ResponseProto.GiftList giftList = response.getGiftDetail();
                // An empty gift list is also a failure; otherwise only the first gift is used.
                if (giftList.getGiftsList() == null || giftList.getGiftsCount() <= 0) {
                  onFailure(result);
                } else {
                  gift = giftList.getGifts(0);
                  updateViews();
                }
              }

              @Override
              public void onProgress(int curCount, int allCount) {
              }

              @Override
              public void onFailure(RequestResult result) {
                // 4 is set first; if the response carries a non-empty message it is toasted and
                // the state stays 4, otherwise it ends at 3.
                stateManager.a(4);
                ResponseProto.Response response = (ResponseProto.Response) result.data;
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                  ToastUtils.show(response.getMsg());
                  return;
                }
                stateManager.a(3);
              }
            },
            this))
    ) {
      stateManager.a(3);
    }
  }

  private void initData() {
    giftId = getIntent().getLongExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_ID", -1L);
    if (giftId == -1L) {
      Logger.log("GiftDetailActivity", "GiftId没有传过来");
      // finish does not stop this method, so giftCode and stateManager are still set up.
      finish();
    }
    if (getIntent().hasExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_CODE")) {
      giftCode = getIntent().getStringExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_CODE");
    }
    stateManager = new a_2();
    stateManager.a(rootLayout, R.id.layout_gift_detail_content);
  }

  private void initTitleBar() {
    titleBar.setTitle(R.string.gp_game_gift_detail);
    titleBar.setLeftImage(R.drawable.icon_black_back, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleBar.setRightText("我的礼包", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityLauncher.startMyGift(GiftDetailActivity.this);
      }
    });
    // The download bar uses the large button style with text size 17.
    downloadProgressBar.setIsLargeBtn(true);
    downloadProgressBar.setButtonTextSize(17);
  }

  private void updateViews() {
    giftTitle.setText(gift.getTitle());
    // The icon URL comes from the gift's game base; once the bitmap loads, the gift's corner mark
    // is drawn onto it, and a null bitmap leaves the icon unchanged.
    if (gift.getGameBase() != null) {
      giftIcon.setImage(gift.getGameBase().getIconUrl(), ImageLoadOptions.defaultOptions(),
          new BitmapLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
              if (bitmap == null) {
                return;
              }
              giftIcon.setImageBitmap(BitmapUtils.addCornerMark(gift.getCornerMark(), bitmap));
            }
          });
    }
    // The install click listener is set only if softData was already known when this call ran.
    if (softData != null) {
      giftButton.setClickInstallListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ToastUtils.show("正在下载");
            }
          });
    }
    giftButton.setGiftInfo(gift);
    remainProgressBar.setGiftInfo(gift);
    remainCountText.setGiftInfo(gift);
    giftCodeText.setGiftInfo(gift);
    howToUseText.setText(gift.getUsage());
    contentText.setText(gift.getContent());
    // Each long time is cast to int before TimeUtils.formatTime, and each window is shown as start
    // and end joined by 至.
    getTimeLimitText.setText(String.format("%s至%s", TimeUtils.formatTime(TimeUtils.DATE_FORMAT, (int) gift.getReceiveStartTime()),
        TimeUtils.formatTime(TimeUtils.DATE_FORMAT, (int) gift.getReceiveEndTime())));
    useTimeLimitText.setText(String.format("%s至%s", TimeUtils.formatTime(TimeUtils.DATE_FORMAT, (int) gift.getUseStartTime()),
        TimeUtils.formatTime(TimeUtils.DATE_FORMAT, (int) gift.getUseEndTime())));
    // Gift type 2 gets the first label and every other type gets the second.
    giftTypeText.setText(gift.getGiftType() == 2 ? "充值礼包" : "普通礼包");
    // Condition title and content are shown together only when the condition text is non-empty.
    if (!TextUtils.isEmpty(gift.getCondition())) {
      conditionTitle.setVisibility(View.VISIBLE);
      conditionContent.setVisibility(View.VISIBLE);
      conditionContent.setText(gift.getCondition());
    } else {
      conditionTitle.setVisibility(View.GONE);
      conditionContent.setVisibility(View.GONE);
    }
    // When downloads are hidden the bar is gone and no game query is sent.
    if (AppConfig.hideDownload) {
      if (downloadProgressBar != null) {
        downloadProgressBar.setVisibility(View.GONE);
      }
      return;
    }
    // Type 1 gifts never show the bar; other types show it from softData or, if softData is still
    // null, start the game query.
    if (gift != null && gift.getGiftType() == 1) {
      downloadProgressBar.setVisibility(View.GONE);
    } else {
      downloadProgressBar.setVisibility(View.VISIBLE);
      if (softData != null) {
        downloadProgressBar.setSoftData(softData);
      } else {
        // Kept hidden until the query below returns a game.
        downloadProgressBar.setVisibility(View.GONE);
        GameDetailRequest.queryByIdOrName("", gift.getGameId(),
            new SafeRequestCallback(
                new RequestCallback() {
                  @Override
                  public void onSuccess(RequestResult result) {
                    try {
                      GameDataProto.GameResponse rsp = (GameDataProto.GameResponse) result.data;
                      // Result 0 with at least one entry stores the first SoftData, shows the bar
                      // and, when direct download is enabled, passes it to giftButton; zero
                      // entries keep the bar hidden.
                      if (rsp.getResult() == 0) {
                        GameDataProto.SoftDataListRes appList = rsp.getSoftDataListRes();
                        if (appList.getSoftDataCount() > 0) {
                          softData = appList.getSoftData(0);
                          downloadProgressBar.setSoftData(softData);
                          downloadProgressBar.setVisibility(View.VISIBLE);
                          if (DownloadUtils.isDirectDownloadEnabled()) {
                            giftButton.setDownloadDirectly(softData);
                          }
                        } else {
                          downloadProgressBar.setVisibility(View.GONE);
                        }
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                      downloadProgressBar.setVisibility(View.GONE);
                    }
                  }

                  // On failure the bar stays hidden as set before the query.
                  @Override
                  public void onFailure(RequestResult result) {
                  }

                  @Override
                  public void onProgress(int curCount, int allCount) {
                  }
                },
                GiftDetailActivity.this));
      }
    }
  }

  /**
   * The casts assume these ids have these widget types in gp_game_activity_gift_detail.
   */
  private void initViews() {
    rootLayout = (LinearLayout) findView(R.id.gp_game_rl_root);
    titleBar = (GPGameTitleBar) findView(R.id.gift_detail_title_bar);
    giftIcon = (CommonImageView) findView(R.id.iv_gift_icon);
    giftTitle = (TextView) findView(R.id.tv_gift_title);
    giftCodeText = (GiftCodeTextView) findView(R.id.tv_gift_code);

    remainProgressBar = (GiftRemainProgressBar) findView(R.id.gift_detail_progressbar);
    remainCountText = (GiftPercentTextView) findView(R.id.gift_detail_remain_count);

    giftButton = (GameGiftButton) findView(R.id.gift_btn);
    downloadProgressBar = (DownloadProgressBar) findView(R.id.gift_detail_download_btn);

    getTimeLimitText = (TextView) findView(R.id.tv_gift_get_time_limit_value);
    useTimeLimitText = (TextView) findView(R.id.tv_gift_use_time_limit_value);
    howToUseText = (TextView) findView(R.id.tv_gift_how_to_use_value);
    contentText = (TextView) findView(R.id.tv_gift_content_value);
    giftTypeText = (TextView) findView(R.id.gift_type);
    conditionTitle = (TextView) findView(R.id.gift_condition_title);
    conditionContent = (TextView) findView(R.id.gift_condition_content);
  }

  @Override
  public void onLoginStateChanged(int type) {
    requestGiftDetail();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the addListener from onCreate.
    EventBusManager.getInstance().removeListener(this);
  }
}
