/*
 * Binds the ten required views of the server-opening reminder panel to typed fields. inflate
 * builds the panel detached, attaches it to the parent only when asked, and passes the root to
 * bind. bind looks up each id in a fixed order and builds the holder only when all ten are found;
 * otherwise it throws NullPointerException naming the first missing id. The root must be a
 * FrameLayout for the final cast to succeed.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * Holds the views of the server-opening reminder panel.
 */
public final class OpenServerRemindMeViewBinding {
  /**
   * The panel root as cast in bind; the public fields are views found under it by id.
   */
  private final FrameLayout rootView;

  public final ImageView openServerRemindMeViewClose;

  public final LinearLayout openServerRemindMeViewContainer;

  public final LinearLayout openServerRemindMeViewContent;

  public final EditText openServerRemindMeViewEdit;

  public final LinearLayout openServerRemindMeViewGameList;

  public final ProgressBar openServerRemindMeViewLoadingProgress;

  public final TextView openServerRemindMeViewRecommendTitle;

  public final TextView openServerRemindMeViewSubmitBtn;

  public final TextView openServerRemindMeViewSuccess;

  public final TextView openServerRemindMeViewTips;

  /**
   * Private, so instances come only from bind once all ten lookups succeeded, leaving no public
   * field null.
   */
  private OpenServerRemindMeViewBinding(FrameLayout rootView,
      ImageView openServerRemindMeViewClose, LinearLayout openServerRemindMeViewContainer,
      LinearLayout openServerRemindMeViewContent, EditText openServerRemindMeViewEdit,
      LinearLayout openServerRemindMeViewGameList,
      ProgressBar openServerRemindMeViewLoadingProgress,
      TextView openServerRemindMeViewRecommendTitle, TextView openServerRemindMeViewSubmitBtn,
      TextView openServerRemindMeViewSuccess, TextView openServerRemindMeViewTips) {
    this.rootView = rootView;
    this.openServerRemindMeViewClose = openServerRemindMeViewClose;
    this.openServerRemindMeViewContainer = openServerRemindMeViewContainer;
    this.openServerRemindMeViewContent = openServerRemindMeViewContent;
    this.openServerRemindMeViewEdit = openServerRemindMeViewEdit;
    this.openServerRemindMeViewGameList = openServerRemindMeViewGameList;
    this.openServerRemindMeViewLoadingProgress = openServerRemindMeViewLoadingProgress;
    this.openServerRemindMeViewRecommendTitle = openServerRemindMeViewRecommendTitle;
    this.openServerRemindMeViewSubmitBtn = openServerRemindMeViewSubmitBtn;
    this.openServerRemindMeViewSuccess = openServerRemindMeViewSuccess;
    this.openServerRemindMeViewTips = openServerRemindMeViewTips;
  }

  /**
   * The only inflate overload: callers always pass a parent and a flag, and a true flag with a
   * null parent throws NullPointerException at addView.
   */
  public static OpenServerRemindMeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attached afterwards only when asked.
    View root = inflater.inflate(R.layout.open_server_remind_me_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run close, container, content, edit, game list, loading progress, recommend title,
   * submit button, success, tips; the first null ends the block and leaves its id for the message.
   */
  public static OpenServerRemindMeViewBinding bind(View rootView) {
    int id;
    // id names the lookup under way, so the exception below names the first missing view.
    missingId: {
      id = R.id.open_server_remind_me_view_close;
      ImageView openServerRemindMeViewClose = rootView.findViewById(id);
      if (openServerRemindMeViewClose == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_container;
      LinearLayout openServerRemindMeViewContainer = rootView.findViewById(id);
      if (openServerRemindMeViewContainer == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_content;
      LinearLayout openServerRemindMeViewContent = rootView.findViewById(id);
      if (openServerRemindMeViewContent == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_edit;
      // The result is cast to EditText at this assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      EditText openServerRemindMeViewEdit = rootView.findViewById(id);
      if (openServerRemindMeViewEdit == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_game_list;
      LinearLayout openServerRemindMeViewGameList = rootView.findViewById(id);
      if (openServerRemindMeViewGameList == null) {
        break missingId;
      }

      // The loading indicator is required too, so a layout without it fails bind even when every
      // other view is present.
      id = R.id.open_server_remind_me_view_loading_progress;
      ProgressBar openServerRemindMeViewLoadingProgress = rootView.findViewById(id);
      if (openServerRemindMeViewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_recommend_title;
      TextView openServerRemindMeViewRecommendTitle = rootView.findViewById(id);
      if (openServerRemindMeViewRecommendTitle == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_submit_btn;
      // The submit button is held as a TextView, so a view of any TextView subclass under this id
      // passes the cast.
      TextView openServerRemindMeViewSubmitBtn = rootView.findViewById(id);
      if (openServerRemindMeViewSubmitBtn == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_success;
      TextView openServerRemindMeViewSuccess = rootView.findViewById(id);
      if (openServerRemindMeViewSuccess == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_view_tips;
      TextView openServerRemindMeViewTips = rootView.findViewById(id);
      if (openServerRemindMeViewTips == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast then throws ClassCastException if the
      // panel's root is not a FrameLayout.
      return new OpenServerRemindMeViewBinding((FrameLayout) rootView, openServerRemindMeViewClose,
          openServerRemindMeViewContainer, openServerRemindMeViewContent,
          openServerRemindMeViewEdit, openServerRemindMeViewGameList,
          openServerRemindMeViewLoadingProgress, openServerRemindMeViewRecommendTitle,
          openServerRemindMeViewSubmitBtn, openServerRemindMeViewSuccess,
          openServerRemindMeViewTips);
    }
    // Example: if close, container and content are found but open_server_remind_me_view_edit is
    // not, id holds that id here and getResourceName gives the name the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
