/*
 * Holds a section title plus display flags and vertical padding, with chained setters.
 * TitleViewHolder reads the title, showMore and both paddings, while this class only stores
 * sticky.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * A section title of a list, shown by TitleViewHolder.
 */
public class HeaderItem extends c_2 {

    private String title;
    private boolean sticky;
    /**
     * Defaults to true, so the more view shows unless a caller turns it off.
     */
    private boolean showMore = true;
    /**
     * Replaces the row's top padding in TitleViewHolder, in pixels. Left at 0, it removes whatever
     * top padding the layout had.
     */
    private int paddingTop;
    private int paddingBottom;

    public String getTitle() {
        return title;
    }

    public HeaderItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSticky() {
        return sticky;
    }

    public HeaderItem setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public HeaderItem setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public HeaderItem setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public HeaderItem setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public int g() {
        return 20001;
    }
}
