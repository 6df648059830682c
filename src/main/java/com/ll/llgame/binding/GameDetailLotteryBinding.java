/*
 * Inflates or wraps the game detail lottery layout, which has a LinearLayout root holding one
 * image view. Both entry points end in bind. bind finds the image among the root's views, casts
 * the root, and throws with a readable resource name if the image is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ll.llgame.R;

public final class GameDetailLotteryBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView lotteryImage;

  private GameDetailLotteryBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView lotteryImage) {
    this.rootLayout = rootLayout;
    this.lotteryImage = lotteryImage;
  }

  @NonNull
  public static GameDetailLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, which is the view bind
    // expects. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.game_detail_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailLotteryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.game_detail_lottery_img;
      AppCompatImageView lotteryImage = rootView.findViewById(id);
      if (lotteryImage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GameDetailLotteryBinding((LinearLayout) rootView, lotteryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
