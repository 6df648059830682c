/*
 * Fills a flow layout with one tappable label per category of the bound item. Tapping a label
 * opens that category and reports stat 1209 with its name. Each label carries its CategoryRef as a
 * view tag, which is how the shared click handler knows which category was tapped.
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
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.search.item.HotCategoryItem;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.StringFormatter;

public class HotCategoryHolder extends d_2<HotCategoryItem> implements View.OnClickListener {

  private FlowLayout categoryLayout;

  public HotCategoryHolder(View itemView) {
    super(itemView);

    categoryLayout = itemView.findViewById(R.id.search_hot_category_layout_layout);
  }

  @Override
  public void a(HotCategoryItem item) {
    super.a(item);

    // If the layout view is absent, nothing is built and the bind stops here.
    if (categoryLayout == null) {
      return;
    }

    // Labels from an earlier bind are removed first so that rebinding does not stack them; an
    // empty category list leaves the layout empty.
    categoryLayout.removeAllViews();
    for (GameProto.CategoryRef category : item.getCategories()) {
      String categoryName = category.getName();

      TextView categoryText = new TextView(mContext);
      categoryText.setGravity(Gravity.CENTER);
      // The category name is inserted into the string resource and the result is parsed as HTML.
      categoryText.setText(StringFormatter
          .fromHtml(mContext.getString(R.string.search_hot_category, categoryName)));
      categoryText.setTextColor(mContext.getResources().getColor(R.color.font_gray_666));
      // The 13dp value is converted to pixels and set as a pixel size, so the view applies no
      // further scaling.
      categoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          DensityUtils.dp2px(mContext, 13.0f));
      categoryText.setSingleLine();
      categoryText.setPadding(DensityUtils.dp2px(mContext, 8.0f),
          DensityUtils.dp2px(mContext, 5.0f),
          DensityUtils.dp2px(mContext, 8.0f),
          DensityUtils.dp2px(mContext, 5.0f));
      categoryText.setEllipsize(TextUtils.TruncateAt.END);
      categoryText.setBackgroundResource(R.drawable.bg_search_game_tag);

      categoryText.setTag(category);
      categoryText.setOnClickListener(this);

      categoryLayout.addView(categoryText);
    }
  }

  @Override
  public void onClick(View view) {
    // Views without a CategoryRef tag are ignored; the category screen is started before the stat
    // is sent.
    if (view.getTag() != null && view.getTag() instanceof GameProto.CategoryRef) {
      GameProto.CategoryRef category = (GameProto.CategoryRef) view.getTag();
      ActivityLauncher.startCategory(category.getId());
      StatisticsManager.getInstance().newEvent()
          .put("categoryName", category.getName()).report(1209);
    }
  }
}
