package com.ll.llgame.module.common.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.proto.net.ViewHost;
import com.xxlib.utils.log.Logger;

/**
 * 表示页面的 fragment 基类；
 * 用以正确把握生命周期和页面切换；
 */

public class BasePageFragment extends Fragment implements ViewHost {

  /**
   * 是否已经创建视图
   */
  protected boolean isViewCreated = false;
  /**
   * 是否Pending执行懒加载生命周期
   */
  protected boolean isPendingLazyStart = false;
  /**
   * 标志是否首次进入
   */
  protected boolean isFirstVisit = true;
  /**
   * 是否进行日志输出
   */
  protected boolean debugLog = false;
  /**
   * 标志是否正在显示
   */
  protected boolean isVisibleToUser;

  /**
   * Before the view exists, the last call is only remembered in isPendingLazyStart, and onStart()
   * replays a visible one. Afterwards, the first visible call runs onPageLazyStart and later
   * visible calls run onPageStart. A hidden call runs onPageEnd.
   */
  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);

    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " setUserVisibleHint:" + visible);
    }
    this.isVisibleToUser = visible;

    if (!isViewCreated) {
      isPendingLazyStart = visible;
      return;
    }

    if (visible) {
      if (isFirstVisit) {
        onPageLazyStart();
        isFirstVisit = false;
      } else {
        onPageStart();
      }
    } else {
      onPageEnd();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // From here on, setUserVisibleHint dispatches page callbacks directly instead of deferring them.
    isViewCreated = true;
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onViewCreated");
    }
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onDestroyView");
    }
    super.onDestroyView();
    // Resetting isFirstVisit makes the next created view receive onPageLazyStart again rather than
    // onPageStart.
    isViewCreated = false;
    isFirstVisit = true;
  }


  @Override
  public void onStart() {
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onStart");
    }
    // Replays a visible call that arrived before the view was created. The flag is cleared first
    // so the replay happens once.
    if (isPendingLazyStart) {
      isPendingLazyStart = false;

      if (isFirstVisit) {
        onPageLazyStart();
        isFirstVisit = false;
      } else {
        onPageStart();
      }
    }

    super.onStart();
  }

  public void onPageLazyStart() {
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onPageLazyStart");
    }
  }

  public void onPageStart() {
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onPageStart");
    }
  }

  public void onPageEnd() {
    if (debugLog) {
      Logger.log("BasePageFragment", this.getClass().getSimpleName() + " onPageEnd");
    }
  }

  public void onPageHidden() {

  }

  /**
   * A null from getActivity() counts as not alive.
   */
  @Override
  public boolean isAlive() {
    Activity activity = getActivity();
    if (activity == null) {
      return false;
    }

    // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
    if (Build.VERSION.SDK_INT >= 17) {
      return !activity.isFinishing() && !activity.isDestroyed();
    } else {
      return !activity.isFinishing();
    }
  }
}
