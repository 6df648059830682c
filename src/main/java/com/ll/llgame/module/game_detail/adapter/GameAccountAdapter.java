/*
 * Supplies holders for a game's account listing. d maps view type 6 to a GameTitleHolder over
 * holder_game_detail_title and 4001 to an AccountGoodsHolder over holder_account_goods.
 */
package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameTitleHolder;
import com.ll.llgame.module.main.view.widget.AccountGoodsHolder;

/**
 * @brief 游戏账号列表适配器
 */
public class GameAccountAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {

    public GameAccountAdapter() {
    }

    @Override
    protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            // GameGiftAdapter uses the same literal 6 to pick GameTitleHolder.
            case 6: {
                View tmpView = a(R.layout.holder_game_detail_title, parent);
                return new GameTitleHolder(tmpView);
            }

            case 4001: {
                View tmypView = a(R.layout.holder_account_goods, parent);
                return new AccountGoodsHolder(tmypView);
            }
            default: {
                break;
            }
        }

        // Every other view type reaches this line, so d returns null rather than throwing.
        return null;
    }
}
