package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.item.TitleData;

/**
 * 标题行：标题和最多两个可点击的入口，第二个入口前有分隔线
 */
public class GameTitleHolder extends com.chad.library.a.a.d_2<TitleData> {
    private final TextView title;
    private final TextView firstEntrance;
    private final TextView secondEntrance;
    private final View divider;

    public GameTitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.game_detail_title);
        firstEntrance = itemView.findViewById(R.id.game_detail_title_first_entrance);
        secondEntrance = itemView.findViewById(R.id.game_detail_title_second_entrance);
        divider = itemView.findViewById(R.id.game_detail_title_divider);
    }

    @Override
    public void a(TitleData data) {
        super.a(data);
        title.setText(data.getTitle());
        itemView.setPadding(itemView.getPaddingLeft(), data.getTopMargin(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        bindEntrance(firstEntrance, data.getFirstEntrance());
        bindEntrance(secondEntrance, data.getSecondEntrance());
        divider.setVisibility(data.getFirstEntrance() != null && data.getSecondEntrance() != null ? View.VISIBLE : View.GONE);
    }

    private void bindEntrance(TextView view, TitleData.Entrance entrance) {
        if (entrance == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(entrance.getEntranceText());
        view.setOnClickListener(entrance.getOnClickListener());
    }
}
