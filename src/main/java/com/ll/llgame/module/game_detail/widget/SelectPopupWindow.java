/*
 * Popup that lists strings in a vertical RecyclerView and reports the one the user taps. The
 * constructor stores the choices and the highlighted default, then inflates the content view. The
 * list's decorations, layout manager and adapter are installed only after showAtLocation or
 * showAsDropDown has shown the window. Tapping an item reports it to the listener and then
 * dismisses the popup.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;
import com.ll.llgame.view.widget.decoration.LinearSpaceDecoration;
import com.xxlib.utils.AppUtils;

import java.util.List;

/**
 * 列表选择弹框
 */
public final class SelectPopupWindow extends PopupWindow {

  private RecyclerView recyclerView;

  private Context context;

  private final List<String> selects;

  private final String defaultSelected;

  public interface SelectListener {

    void onItemSelected(String select);

    void onDismissed();

  }

  private SelectListener listener;


  public SelectPopupWindow(Context context, List<String> mSelects,
      String mDefaultSelected) {
    super();
    this.context = context;
    this.selects = mSelects;
    this.defaultSelected = mDefaultSelected;
    initView();
  }

  public final void initView() {
    setOutsideTouchable(true); //点击外部关闭
    setFocusable(true);
    // A non-null background lets the popup receive outside touches and be dismissed by them; with
    // a null background, older platform versions ignore setOutsideTouchable.
    setBackgroundDrawable(new BitmapDrawable());
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    LayoutInflater layoutInflater = LayoutInflater.from(this.context);
    // The view is inflated without a parent, so the popup's size comes from the WRAP_CONTENT width
    // and height set on the window.
    View view = layoutInflater.inflate(R.layout.popup_window_select, null);
    recyclerView = view.findViewById(R.id.rv_popup_window_select);
    setContentView(view);
  }

  /**
   * Returns this so the listener can be chained onto the constructor call before the window is
   * shown.
   */
  public final SelectPopupWindow setListener(SelectListener listener) {
    this.listener = listener;
    return this;
  }

  private final void setupRecycler() {
    // An earlier show's decorations go first, so the spacing doesn't grow with each show.
    while (recyclerView.getItemDecorationCount() > 0) {
      recyclerView.removeItemDecorationAt(0);
    }
    recyclerView.addItemDecoration(
        new CommonItemDecoration.Builder(context)
            .setMode(CommonItemDecoration.Mode.ALL)
            .setSize(7.0f)
            .setColor(0)
            .build());
    recyclerView.addItemDecoration(new LinearSpaceDecoration(2.0f));
    recyclerView.setLayoutManager(new LinearLayoutManager((context)));
    recyclerView.setAdapter(new SelectAdapter());
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    // Setup runs after the superclass has shown the window, and again on every show, so a re-shown
    // popup gets a fresh adapter over the same selects.
    setupRecycler();
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    super.showAsDropDown(anchor, xoff, yoff, gravity);
    setupRecycler();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (listener != null) {
      listener.onDismissed();
    }
    context = null;
  }

  private final class SelectAdapter extends RecyclerView.Adapter {

    public SelectAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      bindHolder((SelectItemHolder) viewHolder, i);
    }

    public SelectItemHolder createHolder(ViewGroup viewGroup, int i) {
      // Each row is a bare TextView with 14sp text, which is what lets the holder cast itemView
      // straight back to TextView.
      TextView textView = new TextView(viewGroup.getContext());
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
      return new SelectItemHolder(textView);
    }

    public void bindHolder(SelectItemHolder viewHolder, final int i) {
      viewHolder.bindText(selects.get(i));
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          if (listener != null) {
            listener.onItemSelected(selects.get(i));
          }
          // Clearing the listener before dismiss means dismiss finds it null and skips
          // onDismissed, so a choice reports only onItemSelected.
          listener = null;
          dismiss();
        }
      });
    }

    @Override
    public int getItemCount() {
      return selects.size();
    }
  }

  private final class SelectItemHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public final void bindText(String str) {
      // The comparison uses string equality, so every entry equal to defaultSelected is
      // highlighted, and a null defaultSelected highlights none.
      if (str.equals(defaultSelected)) {
        textView.setTextColor(AppUtils.getContext().getResources().
            getColor(R.color.popup_select_color));
      } else {
        textView.setTextColor(AppUtils.getContext().getResources().
            getColor(R.color.font_gray_333));
      }
      textView.setText(str);
    }

    public SelectItemHolder(View itemView) {
      super(itemView);
      textView = (TextView) itemView;
    }
  }
}
