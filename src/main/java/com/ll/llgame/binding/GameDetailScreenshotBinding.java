/*
 * Inflates or wraps the game detail screenshot layout, a LinearLayout root around one
 * RecyclerView. inflate creates the tree and defers to bind. bind finds the list among the root's
 * views, or throws with the resource name of the id it could not find.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;

public final class GameDetailScreenshotBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView screenshotList;

  private GameDetailScreenshotBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView screenshotList) {
    this.rootLayout = rootLayout;
    this.screenshotList = screenshotList;
  }

  @NonNull
  public static GameDetailScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind. The optional attach step
    // afterwards dereferences parent, so it must not be null then.
    View root = inflater.inflate(R.layout.game_detail_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailScreenshotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.game_detail_screenshot_list;
      RecyclerView screenshotList = rootView.findViewById(id);
      if (screenshotList == null) {
        break missingId;
      }

      return new GameDetailScreenshotBinding((LinearLayout) rootView, screenshotList);
    }
    // This line is reached only by the break, while id still names the failed lookup.
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
