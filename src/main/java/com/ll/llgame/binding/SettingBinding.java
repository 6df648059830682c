/*
 * Looks up the settings screen's views, from the activity_setting layout, once and keeps them in a
 * holder with public final fields. Both inflate overloads inflate the layout and call bind. bind
 * checks ten ids in a fixed order and casts the root to LinearLayout. If any id resolves to null,
 * bind stops at that id and throws with its resource name, so a holder never carries a null view.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.ll.llgame.view.widget.TextIndicateView;

public final class SettingBinding {
  /**
   * This is the root passed to bind, and it is reachable only through getRootView; unlike some
   * sibling bindings, this class has no public alias for it.
   */
  private final LinearLayout rootView;

  public final TextIndicateView aboutUs;

  public final LinearLayout switchUrl;

  public final ToggleButton switchUrlToggle;

  public final TextView switchUrlText;

  public final GPGameTitleBar titleBar;

  public final TextIndicateView update;

  public final LinearLayout channelLayout;

  public final EditText overrideChannel;

  public final Button overrideChannelButton;

  public final TextIndicateView serverHelp;

  /**
   * Only bind calls this, once every lookup is non-null.
   */
  private SettingBinding(LinearLayout rootView, TextIndicateView aboutUs, LinearLayout switchUrl,
      ToggleButton switchUrlToggle, TextView switchUrlText, GPGameTitleBar titleBar,
      TextIndicateView update, LinearLayout channelLayout, EditText overrideChannel,
      Button overrideChannelButton, TextIndicateView serverHelp) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.switchUrl = switchUrl;
    this.switchUrlToggle = switchUrlToggle;
    this.switchUrlText = switchUrlText;
    this.titleBar = titleBar;
    this.update = update;
    this.channelLayout = channelLayout;
    this.overrideChannel = overrideChannel;
    this.overrideChannelButton = overrideChannelButton;
    this.serverHelp = serverHelp;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true; the view is added before bind
      // runs, so it remains added if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every id below and must itself be a LinearLayout; the root type is
   * checked only by the cast at the end, after all lookups have passed.
   */
  public static SettingBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: the first one that fails, in this
      // order, is named.
      id = R.id.more_about_us;
      TextIndicateView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.more_switch_url;
      LinearLayout switchUrl = rootView.findViewById(id);
      if (switchUrl == null) {
        break missingId;
      }

      id = R.id.more_switch_url_tb;
      ToggleButton switchUrlToggle = rootView.findViewById(id);
      if (switchUrlToggle == null) {
        break missingId;
      }

      id = R.id.more_switch_url_text;
      TextView switchUrlText = rootView.findViewById(id);
      if (switchUrlText == null) {
        break missingId;
      }

      id = R.id.more_title_bar;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.more_update;
      TextIndicateView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.setting_channel_layout;
      LinearLayout channelLayout = rootView.findViewById(id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.setting_override_channel;
      EditText overrideChannel = rootView.findViewById(id);
      if (overrideChannel == null) {
        break missingId;
      }

      id = R.id.setting_override_channel_btn;
      Button overrideChannelButton = rootView.findViewById(id);
      if (overrideChannelButton == null) {
        break missingId;
      }

      id = R.id.setting_server_help;
      TextIndicateView serverHelp = rootView.findViewById(id);
      if (serverHelp == null) {
        break missingId;
      }

      // This is the only place the root is cast, so a root of the wrong type that holds every view
      // throws ClassCastException here.
      return new SettingBinding((LinearLayout) rootView, aboutUs, switchUrl, switchUrlToggle,
          switchUrlText, titleBar, update, channelLayout, overrideChannel, overrideChannelButton,
          serverHelp);
    }
    // For example, if more_about_us and more_switch_url are found but more_switch_url_tb is not,
    // id holds the toggle's id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
