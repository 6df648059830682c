/*
 * Shows the bound item's keys as tappable labels in a flow layout. Tapping one posts a search
 * event with the label text on the default EventBus and may report a stat chosen by the item's
 * type. The label's own text is the key, so no tag is needed.
 */
package com.ll.llgame.module.search.view.widget;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.veltevio.basic_lib.widget.FlowLayout;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.search.item.SearchKeyItem;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchKeyHolder extends d_2<SearchKeyItem> implements View.OnClickListener {

  private FlowLayout keyLayout;

  public SearchKeyHolder(View itemView) {
    super(itemView);

    keyLayout = itemView.findViewById(R.id.search_key_layout);
  }

  @Override
  public void a(SearchKeyItem item) {
    super.a(item);

    // If the layout view is absent, the bind stops before any label is built.
    if (keyLayout == null) {
      return;
    }

    // Clears the labels from the previous bind; an empty key list leaves the layout empty.
    keyLayout.removeAllViews();
    for (String key : item.getKeys()) {
      TextView keyText = new TextView(mContext);
      keyText.setGravity(Gravity.CENTER);
      keyText.setText(key);
      keyText.setTextColor(mContext.getResources().getColor(R.color.font_gray_666));
      // Unlike the padding, the size of 13 goes through sp2px before it is set as a raw pixel
      // size.
      keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(mContext, 13.0f));
      keyText.setSingleLine();
      keyText.setPadding(DensityUtils.dp2px(mContext, 8.0f),
          DensityUtils.dp2px(mContext, 5.0f),
          DensityUtils.dp2px(mContext, 8.0f),
          DensityUtils.dp2px(mContext, 5.0f));
      keyText.setEllipsize(TextUtils.TruncateAt.END);
      keyText.setBackgroundResource(R.drawable.bg_search_game_tag);
      keyText.setOnClickListener(this);

      keyLayout.addView(keyText);
    }
  }

  @Override
  public void onClick(View view) {
    // The cast holds because in this class the listener is only set on the TextViews built during
    // the bind.
    TextView textView = (TextView)view;
    String text = textView.getText().toString();
    // An empty label posts nothing and sends no stat.
    if (!TextUtils.isEmpty(text)) {
      EventBus.getDefault().post(new Events.SearchKeyOnClickEvent().setKey(text));

      // mData.getType() picks the stat: 500001 gives 1202 and 500002 gives 1206. Any other type
      // still posts the search event but sends no stat.
      int statId = 0;
      if (mData.getType() == 500001) {
        statId = 1202;
      }else if (mData.getType() == 500002) {
        statId = 1206;
      }

      if (statId > 0) {
        StatisticsManager.getInstance().newEvent()
          .put("name", text).report(statId);
      }
    }
  }
}
