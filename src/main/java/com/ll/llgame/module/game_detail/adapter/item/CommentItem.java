/*
 * Bound data for one comment row: the comment info, the app and package names sent with like
 * reports, and two display flags. g returns 9, which GameDetailAdapter maps to GameCommentHolder.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import com.proto.data.CommentProto;

public class CommentItem extends com.chad.library.a.a.c.c_2 {
    public static final int HOLDER_TYPE = 9;

    private CommentProto.CommentInfo author;
    private String appName;
    private String pkgName;
    /**
     * Starts false; GameCommentHolder sets it true when the text expands and reads it on each bind
     * to choose between collapsed and open.
     */
    private boolean expanded = false;
    private boolean highQuality = false;

    public CommentProto.CommentInfo getAuthor() {
        return author;
    }

    public CommentItem setAuthor(CommentProto.CommentInfo author) {
        this.author = author;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public CommentItem setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getPkgName() {
        return pkgName;
    }

    public CommentItem setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public boolean isHighQuality() {
        return this.highQuality;
    }

    public CommentItem setHighQuality(boolean isHighQuality) {
        this.highQuality = isHighQuality;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setExpanded(boolean e) {
        expanded = e;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }
}
