/*
 * Chooses holders for a game's gift list: view type 6 yields a GameTitleHolder and 5003 a
 * GameGiftHolder, each built around the view that a returns for its layout.
 */
package com.ll.llgame.module.game_detail.adapter;

import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameTitleHolder;
import com.ll.llgame.module.gift.view.holder.GameGiftHolder;

public class GameGiftAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {
    @Override
    protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                return new GameTitleHolder(a(R.layout.holder_game_detail_title, parent));
            case 5003:
                return new GameGiftHolder(a(R.layout.holder_game_gift, parent));
            // Other types produce a null holder.
            default:
                return null;
        }
    }
}
