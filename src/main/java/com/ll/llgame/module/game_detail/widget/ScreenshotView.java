/*
 * Horizontal strip of game screenshots on the detail page. The constructor inflates the binding
 * into this layout and sets a horizontal LinearLayoutManager with a spacing decoration.
 * setSoftDataEx turns the screenshot FileInfo list into URLs and installs a new ScreenshotAdapter.
 * That adapter's holders load each image and, on click, open an image browser over the whole list.
 * SoftData is ignored.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.veltevio.basic_lib.util.PlaceholderUtils;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.binding.GameDetailScreenshotBinding;
import com.ll.llgame.binding.HolderGameDetailScreenShotBinding;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.HostProvider;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotView extends LinearLayout implements DetailItemView {

  @Override
  public void setHost(HostProvider host) {
    DetailItemView.DetailItemViewHelper.setHost(this, host);
  }

  /**
   * Right-hand gap in pixels between screenshots: 5dp, converted once in the constructor.
   */
  private final int spacing;

  private final com.ll.llgame.binding.GameDetailScreenshotBinding binding;

  @Override
  public void setSoftData(GameProto.SoftData softData) {

  }

  @Override
  public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {
    // A null SoftDataEx leaves the current adapter, if any, in place.
    if (softDataEx == null) return;
    // URLs keep the order of the proto list, which is also the order the image browser pages
    // through.
    List<String> list = new ArrayList<>();
    for (FileProto.FileInfo data : softDataEx.getScreenshotsList()) {
      list.add(data.getUrl());
    }
    RecyclerView recyclerView = this.binding.screenshotList;
    // A fresh adapter on each call replaces the previous list rather than appending to it.
    recyclerView.setAdapter(new ScreenshotAdapter(list));
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public ViewGroup.LayoutParams getViewLayoutParams() {
    LayoutParams params = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.topMargin = DensityUtils.dp2px(getContext(), 10.0f);
    params.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
    return params;
  }

  private final class ScreenshotAdapter extends RecyclerView.Adapter {

    public ScreenshotAdapter(List<String> list) {
      super();
      this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      bindHolder((ScreenshotHolder) viewHolder, i);
    }

    public ScreenshotHolder createHolder(ViewGroup viewGroup, int viewType) {
      final View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_game_detail_screen_shot,
          viewGroup, false);
      return new ScreenshotHolder(view);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * The position indexes the same list whose size getItemCount reports, so binding and item
     * count stay in step.
     */
    public void bindHolder(ScreenshotHolder holder, final int position) {
      holder.bind(items.get(position));

    }

    private final class ScreenshotHolder extends RecyclerView.ViewHolder {

      public ScreenshotHolder(View itemView) {
        super(itemView);
        HolderGameDetailScreenShotBinding holderBinding = HolderGameDetailScreenShotBinding.bind(itemView);
        binding = holderBinding;
      }

      public final void bind(final String screenshotUrl) {
        CommonImageView imageView = binding.screenshot;
        // The placeholder is set as the background before the URL is loaded into the same view.
        imageView.setBackground(PlaceholderUtils.getImagePlaceholder());
        binding.screenshot.setImage(screenshotUrl);
        itemView.setOnClickListener(new OnClickListener() {
          @Override
          public final void onClick(View v) {
            // items is the ArrayList built in setSoftDataEx, which is why the raw cast holds.
            // indexOf returns the first matching URL, so with a repeated URL the browser opens at
            // its first copy.
            ActivityLauncher.startImageBrowser(getContext(), (ArrayList) items,
                items.indexOf(screenshotUrl));
          }
        });
      }

      private final HolderGameDetailScreenShotBinding binding;
    }

    private List<String> items;
  }

  private final class ScreenshotSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int adapterPos = parent.getChildAdapterPosition(view);
      RecyclerView.Adapter adapter = parent.getAdapter();
      // 最后一项右侧留出更大的边距
      if (adapter != null && adapterPos == adapter.getItemCount() - 1) {
        outRect.right = DensityUtils.dp2px(getContext(), 15.0f);
      } else {
        outRect.right = spacing;
      }
    }
  }

  public ScreenshotView(Context context) {
    super(context);
    GameDetailScreenshotBinding binding = GameDetailScreenshotBinding
        .inflate(LayoutInflater.from(context), this, true);
    this.binding = binding;
    RecyclerView recyclerView = binding.screenshotList;
    // 0 is the horizontal orientation, and false keeps the items in left-to-right order.
    recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
    // The decoration reads spacing only when items are laid out, so assigning spacing after adding
    // the decoration is still in time.
    recyclerView.addItemDecoration(new ScreenshotSpacingDecoration());
    this.spacing = DensityUtils.dp2px(context, 5.0f);
  }
}
