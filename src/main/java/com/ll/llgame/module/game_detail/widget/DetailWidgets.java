/*
 * Contracts for items on the game detail page. Each item receives a host and the game's SoftData
 * and SoftDataEx, and exposes its root view together with the layout params it should be added
 * with. Sub-interfaces add reload, expand and collapse state, and refresh. The nested helper
 * classes hold static shared bodies that implementers call with themselves as $this. The
 * Expandable helpers forward to the Managed ones, and Managed setHost forwards to
 * DetailItemViewHelper, so every chain ends in an empty body.
 */
package com.ll.llgame.module.game_detail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.proto.data.GameProto;

public interface DetailWidgets {

  interface HostProvider {
    Activity getActivity();
  }


  interface DetailItemView {
    final class DetailItemViewHelper {
      // 默认实现，不处理 host
      public static void setHost(DetailItemView $this, HostProvider hostProvider) {
      }
    }

    void setHost(HostProvider hostProvider);

    void setSoftData(GameProto.SoftData softData);

    void setSoftDataEx(GameProto.SoftDataEx softDataEx);

    View getView();

    ViewGroup.LayoutParams getViewLayoutParams();
  }


  interface ReloadableItemView extends DetailItemView {
    void reload();
  }

  interface ManagedItemView extends DetailItemView {
    final class ManagedItemViewHelper {

      public static void init(ManagedItemView $this) {

      }

      public static void release(ManagedItemView $this) {

      }


      public static void setHost(ManagedItemView $this, HostProvider hostProvider) {
        DetailItemView.DetailItemViewHelper.setHost($this, hostProvider);
      }
    }

    boolean isExpanded();

    void onExpand();

    void onCollapse();
  }

  interface ExpandableItemView extends ManagedItemView {
    final class ExpandableItemViewHelper {
      public static void init(ExpandableItemView $this) {
        ManagedItemViewHelper.init($this);
      }

      public static void release(ExpandableItemView $this) {
        ManagedItemViewHelper.release($this);
      }
    }

    void onRefresh();
  }

}
