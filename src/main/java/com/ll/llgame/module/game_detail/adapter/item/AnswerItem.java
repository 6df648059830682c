/*
 * Item holding a game and an answer. g returns HOLDER_TYPE 23, the value that GameDetailAdapter.d
 * maps to GameQaHolder. The setters return this, so both fields can be set in one expression.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import com.proto.data.GameProto;
import com.proto.data.QuestionProto;

/**
 * @note 回答数据
 */
public class AnswerItem extends com.chad.library.a.a.c.c_2 {
    public static final int HOLDER_TYPE = 23;

    /*
    游戏
     */
    private GameProto.SoftData game;
    /*
    回答
     */
    private QuestionProto.AnswerInfo answer;

    public GameProto.SoftData getGame() {
        return game;
    }

    public AnswerItem setGame(GameProto.SoftData game) {
        this.game = game;
        return this;
    }

    public QuestionProto.AnswerInfo getAnswer() {
        return answer;
    }

    public AnswerItem setAnswer(QuestionProto.AnswerInfo answer) {
        this.answer = answer;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }

    /**
     * d, e and f all return false here, whereas CommentItem returns true from d and e.
     */
    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }
}
