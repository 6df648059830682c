/*
 * Carries a title row's text, top margin and up to two entrances, each entrance pairing a label
 * with a click listener. Every setter returns this, so a row can be built in one chained
 * expression. Fields left unset stay null or 0.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import android.view.View;

/**
 * 标题行：标题、上边距和最多两个入口
 */
public class TitleData extends com.chad.library.a.a.c.c_2 {
    /**
     * Shared by every TitleData instance and returned by g() below.
     */
    public static final int HOLDER_TYPE = 6;

    private String title;
    private int topMargin;
    /**
     * May stay null; the second entrance can be set without the first.
     */
    private Entrance firstEntrance;
    private Entrance secondEntrance;

    public String getTitle() {
        return title;
    }

    public TitleData setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public TitleData setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public Entrance getFirstEntrance() {
        return firstEntrance;
    }

    public TitleData setFirstEntrance(Entrance firstEntrance) {
        this.firstEntrance = firstEntrance;
        return this;
    }

    public Entrance getSecondEntrance() {
        return secondEntrance;
    }

    public TitleData setSecondEntrance(Entrance secondEntrance) {
        this.secondEntrance = secondEntrance;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }

    /**
     * A label plus its click handler; both stay null until set, and both setters return this for
     * chaining.
     */
    public static class Entrance {
        private String entranceText;
        private View.OnClickListener onClickListener;

        public String getEntranceText() {
            return entranceText;
        }

        public Entrance setEntranceText(String entranceText) {
            this.entranceText = entranceText;
            return this;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public Entrance setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }
    }
}
