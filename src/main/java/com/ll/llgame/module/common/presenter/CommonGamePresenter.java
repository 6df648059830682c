/*
 * Requests the software list for one category and turns each returned SoftData into an
 * AppDownloadItem, whose click and download-state listeners send statistics events. The presenter
 * talks to the screen only through viewDelegate. attachView must therefore run before
 * loadSoftList, because the request reads the view host from it and the listeners read the title
 * from it. Each entry's categories go into CategoryManager, so the events can resolve the category
 * name later. The outcome goes to the e_2 callback: a(list) on success, or a() with no arguments
 * on any failure.
 */
package com.ll.llgame.module.common.presenter;

import android.view.View;

import com.chad.library.a.a.e_2;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.biz.helper.CategoryManager;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.request.SoftListRequest;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.proto.data.GameProto;
import com.proto.app.ServiceProto;
import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.app.proto.net.SafeRequestCallback;
import com.app.proto.net.ViewHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表 presenter 类，负责请求分类下的游戏列表数据
 */

public class CommonGamePresenter implements CommonGameContract.Presenter {

  /**
   * Set by attachView. Until then it is null, so loadSoftList cannot be used.
   */
  private ViewDelegate viewDelegate;


  @Override
  public void attachView(CommonGameContract.View view) {
    viewDelegate = new ViewDelegate();
    viewDelegate.setView(view);
  }

  @Override
  public void loadSoftList(final long categoryId, int queryType, int sortType, int hasHide,
      final e_2 callback) {
    // A false return from requestCategorySoftList is handled the same as a failed request:
    // callback.a() is called right away at the end of this method.
    if (!SoftListRequest.requestCategorySoftList(categoryId,
        queryType, sortType, hasHide, new SafeRequestCallback(new RequestCallback() {
          @Override
          public void onSuccess(RequestResult wrapper) {
            // A null wrapper or null payload skips the success branch and falls through to
            // onFailure below.
            if ((wrapper != null) && (wrapper.data != null)) {
              ServiceProto.Response rsp = (ServiceProto.Response) wrapper.data;
              // 请求成功
              if (rsp.getResult() == 0) {
                // Only result code 0 reaches here; any other code ends in onFailure.
                ServiceProto.SoftListRes data = rsp.getSoftListRes();
                List<AppDownloadItem> result = new ArrayList<>();
                for (final GameProto.SoftData softData : data.getSoftDataList()) {
                  // Registering each entry's categories lets getCategoryName(categoryId) in the
                  // listeners below resolve the name when they fire.
                  CategoryManager.getInstance().put(softData.getCategorysList());
                  result.add(
                      new AppDownloadItem(softData).setClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                          // Event 1540 is sent on each click, and viewDelegate.getTitle() is read
                          // at click time rather than at load time.
                          StatisticsManager.getInstance().newEvent()
                              .put("appName", softData.getBase().getAppName())
                              .put("pkgName", softData.getBase().getPkgName())
                              .put("title", viewDelegate.getTitle())
                              .put("categoryName", CategoryManager.getInstance().getCategoryName(categoryId))
                              .report(1540);
                        }
                      })
                          .setProgressListener(new DownloadProgressBar.ProgressListener() {
                            @Override
                            public void onStateChanged(int state) {
                              // 按下载按钮的状态上报不同的事件
                              int eventId = -1;
                              // Maps the button state to an event id: STATE_DOWNLOADING gives
                              // 1539, 2001 gives 1541, 2005 gives 1542. Any other state leaves -1,
                              // and nothing is reported.
                              if (state == DownloadProgressBar.STATE_DOWNLOADING) {
                                eventId = 1539;
                              } else if (state == 2001) {
                                eventId = 1541;
                              } else if (state == 2005) {
                                eventId = 1542;
                              }
                              if (eventId != -1) {
                                StatisticsManager.getInstance()
                                    .newEvent()
                                    .put("appName", softData.getBase().getAppName())
                                    .put("pkgName", softData.getBase().getPkgName())
                                    .put("title", viewDelegate.getTitle())
                                    .put("categoryName", CategoryManager.getInstance().getCategoryName(categoryId))
                                    .report(eventId);
                              }
                            }
                          }));
                }
                // An empty SoftData list still succeeds, with an empty result.
                callback.a(result);
                return;
              }
            }

            // Reached when the wrapper is null, the data is null, or the result code is not 0.
            onFailure(wrapper);
          }

          @Override
          public void onProgress(int progress, int total) {
          }

          @Override
          public void onFailure(RequestResult wrapper) {
            // Every failure path ends in the argument-less callback.a().
            callback.a();
          }
        }, viewDelegate.getViewHost()))) {
      callback.a();
    }
  }

  /**
   * Forwards getViewHost and getTitle to the attached view on each call, so the values are never
   * cached.
   */
  class ViewDelegate implements CommonGameContract.View {

    private CommonGameContract.View view;

    public void setView(CommonGameContract.View view) {
      this.view = view;
    }

    @Override
    public ViewHost getViewHost() {
      return view.getViewHost();
    }

    @Override
    public String getTitle() {
      return view.getTitle();
    }
  }
}
