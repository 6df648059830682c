/*
 * Inflates or wraps the common list fragment layout, whose FrameLayout root holds one
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind looks the list up
 * by id and, if it is absent, throws with that id's resource name.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;

public final class CommonListFragmentBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView fragmentCommonList;

  private CommonListFragmentBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView list) {
    this.rootLayout = rootLayout;
    this.fragmentCommonList = list;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the root's layout params without attaching it, so the
    // root itself, not the parent, reaches bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Reaching the end of this block means every lookup succeeded. A break skips to the throw
    // below with id still set to the view that was not found.
    missingId: {
      id = R.id.fragment_common_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new CommonListFragmentBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
