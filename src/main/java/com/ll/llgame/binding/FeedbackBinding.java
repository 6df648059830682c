/*
 * Gathers typed references to the views of the feedback screen: input fields, labels, send button,
 * title bar, upload area, scroll container and feedback list. inflate builds the layout and gives
 * its root to bind, and bind also accepts a layout that is already inflated. bind looks up each
 * required ID in a fixed order and throws at the first one that is missing, naming it, so the
 * binding is never built with some views absent.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class FeedbackBinding {
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so the divider may be any view type in the layout without a cast
   * failing.
   */
  public final View divider;

  public final EditText contactWay;

  public final EditText content;

  public final TextView qqNum;

  public final EditText qqNumEdit;

  /**
   * The same object as the root; it is not looked up by any ID.
   */
  public final LinearLayout contentLayout;

  public final TextView send;

  public final TextView tip;

  public final GPGameTitleBar titleBar;

  public final LinearLayout uploadPicLayout;

  public final ScrollView inputScroll;

  public final RecyclerView feedbackList;

  private FeedbackBinding(LinearLayout rootView, View divider,
      EditText contactWay, EditText content, TextView qqNum,
      EditText qqNumEdit, LinearLayout contentLayout, TextView send,
      TextView tip, GPGameTitleBar titleBar,
      LinearLayout uploadPicLayout, ScrollView inputScroll,
      RecyclerView feedbackList) {
    this.rootView = rootView;
    this.divider = divider;
    this.contactWay = contactWay;
    this.content = content;
    this.qqNum = qqNum;
    this.qqNumEdit = qqNumEdit;
    this.contentLayout = contentLayout;
    this.send = send;
    this.tip = tip;
    this.titleBar = titleBar;
    this.uploadPicLayout = uploadPicLayout;
    this.inputScroll = inputScroll;
    this.feedbackList = feedbackList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attaching, for use as an activity's content.
   */
  public static FeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not the parent, so bind receives the right
    // view; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    // Always set to the ID being looked up at that moment, so the failure message below names the
    // exact missing view.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // Taken without a cast, so any view type found under this ID is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedback_contact_way;
      EditText contactWay = (EditText) rootView.findViewById(id);
      if (contactWay == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText content = (EditText) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback_qq_num;
      TextView qqNum = (TextView) rootView.findViewById(id);
      if (qqNum == null) {
        break missingId;
      }

      id = R.id.feedback_qq_num_edit;
      EditText qqNumEdit = (EditText) rootView.findViewById(id);
      if (qqNumEdit == null) {
        break missingId;
      }

      // This cast is not guarded by the missing-view check; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.feedback_send;
      TextView send = (TextView) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.feedback_tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.feedback_title_bar;
      GPGameTitleBar titleBar = (GPGameTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.feedback_upload_pic_layout;
      LinearLayout uploadPicLayout = (LinearLayout) rootView.findViewById(id);
      if (uploadPicLayout == null) {
        break missingId;
      }

      // The ScrollView is found under the login_view_input_layout ID, so renaming that ID in the
      // layout would break this binding.
      id = R.id.login_view_input_layout;
      ScrollView inputScroll = (ScrollView) rootView.findViewById(id);
      if (inputScroll == null) {
        break missingId;
      }

      id = R.id.rv_feed_back;
      RecyclerView feedbackList = (RecyclerView) rootView.findViewById(id);
      if (feedbackList == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which is not the order of the lookups above,
      // so keep the two lists matched when adding a view.
      return new FeedbackBinding((LinearLayout) rootView, divider, contactWay, content, qqNum,
          qqNumEdit, contentLayout, send, tip, titleBar, uploadPicLayout, inputScroll,
          feedbackList);
    }
    // A break from any check lands here, and the error carries the full resource name of the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
