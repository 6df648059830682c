/*
 * Picks the holder for each row of the game detail list from its view type. Each case pairs a
 * layout with a holder built around the view that a returns for it: GameCommentHolder,
 * GameTipsHolder, NoCommentHolder, GameSelectHolder and GameQaHolder. Types 9, 24 and 23 come from
 * the HOLDER_TYPE constants of CommentItem, SelectItem and AnswerItem, while 8 and 18 are written
 * as literals.
 */
package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameCommentHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameQaHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameSelectHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameTipsHolder;
import com.ll.llgame.module.game_detail.adapter.holder.NoCommentHolder;
import com.ll.llgame.module.game_detail.adapter.item.AnswerItem;
import com.ll.llgame.module.game_detail.adapter.item.CommentItem;
import com.ll.llgame.module.game_detail.adapter.item.SelectItem;

/**
 * @brief 游戏详情页列表适配器
 */
public class GameDetailAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {
    public GameDetailAdapter() {
        super();
    }

    @Override
    protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CommentItem.HOLDER_TYPE: {
                View view = a(R.layout.holder_game_detail_comment, parent);
                return new GameCommentHolder(view);
            }
            case 8: {
                View view = a(R.layout.holder_game_detail_tips, parent);
                return new GameTipsHolder(view);
            }
            case 18: {
                View tmpView = a(R.layout.holder_game_detail_no_comment, parent);
                return new NoCommentHolder(tmpView);
            }
            // SelectItem.HOLDER_TYPE is 24, so changing it there changes which rows reach
            // GameSelectHolder.
            case SelectItem.HOLDER_TYPE: {
                View view = a(R.layout.holder_game_detail_select, parent);
                return new GameSelectHolder(view);
            }
            case AnswerItem.HOLDER_TYPE: {
                View view = a(R.layout.holder_game_detail_qa, parent);
                return new GameQaHolder(view);
            }
            default: {
                break;
            }
        }

        // Any view type not matched above, such as the 21 of ActivityNoticeHolder, gets a null
        // holder from d.
        return null;
    }
}
