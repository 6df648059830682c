package com.ll.llgame.module.game_detail.tab;

import android.content.Context;

import com.proto.data.GameProto;
import com.ll.llgame.module.game_detail.adapter.item.GameDetailTabData;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;

import java.util.List;

/**
 * Supplies the bottom view, the tabs and the item views for one game detail page, all built from
 * the same soft data pair.
 */
public interface TabProvider {

    DetailWidgets.ReloadableItemView createBottomView(Context context, GameProto.SoftData softData, GameProto.SoftDataEx softDataEx);

    List<GameDetailTabData> createTabList(GameProto.SoftData softData, GameProto.SoftDataEx softDataEx);

    List<DetailWidgets.DetailItemView> createItemList(Context context, GameProto.SoftData softData, GameProto.SoftDataEx softDataEx);
}
