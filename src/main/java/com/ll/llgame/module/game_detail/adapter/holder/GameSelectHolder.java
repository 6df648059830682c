package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.item.SelectItem;
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow;

import java.util.ArrayList;

/**
 * 排序标题：点击当前排序，弹出可选的排序
 */
public class GameSelectHolder extends com.chad.library.a.a.d_2<SelectItem> {
    private final TextView title;
    private final TextView desc;

    public GameSelectHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.game_detail_select_title);
        desc = itemView.findViewById(R.id.game_detail_select_desc);
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectPopupWindow(mContext, new ArrayList<>(mData.getSelectedCounts().keySet()), mData.getDesc())
                        .setListener(mData.getSelectInfo())
                        .showAsDropDown(desc, 0, 0, Gravity.END);
            }
        });
    }

    @Override
    public void a(SelectItem data) {
        super.a(data);
        title.setText(data.getTitle());
        desc.setText(data.getDesc());
    }
}
