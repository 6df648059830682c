/*
 * Shows whether the signed-in user has liked one comment and likes it on tap. The liked state
 * comes from MyLikeManager's stored ids, and EventBus events update it when a like succeeds or the
 * user's like list loads. The button subscribes only while attached to a window.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.manager.MyLikeManager;
import com.proto.data.CommentProto;
import com.xxlib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点评的点赞按钮：显示是否已赞，点击时点赞（经 MyLikeManager）
 */
public class LikeButton extends AppCompatTextView {
    public interface OnLikeClickListener {
        void onClick();
    }

    private CommentProto.CommentInfo commentInfo;
    private OnLikeClickListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The View click slot holds the like handler; callers supply their own callback through
        // the OnLikeClickListener overload, which runs before the like.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                // A comment already liked only triggers the caller's callback, and no second like
                // is sent.
                if (commentInfo != null && !isLiked()) {
                    MyLikeManager.getInstance().likeComment(commentInfo.getCommentId());
                }
            }
        });
    }

    /**
     * Refreshes the text and colour at once, since a view may be reused for another comment.
     */
    public void setCommentInfo(CommentProto.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        updateState();
    }

    /**
     * Overloads, rather than replaces, View's setOnClickListener; this callback runs on every tap,
     * liked or not.
     */
    public void setOnClickListener(OnLikeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs commentInfo to be non-null; updateState and the click handler check that first.
     */
    private boolean isLiked() {
        return MyLikeManager.getInstance().containsCommentId(commentInfo.getCommentId());
    }

    private void updateState() {
        showLiked(commentInfo != null && isLiked());
    }

    private void showLiked(boolean liked) {
        setText(liked ? R.string.game_detail_liked : R.string.game_detail_like);
        setTextColor(getResources().getColor(liked ? R.color.primary_color : R.color.font_gray_999));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration pairs with unregistration on detach, so a view attached again is not
        // registered twice, and refreshing here picks up likes made while it was detached.
        EventBus.getDefault().register(this);
        updateState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops events from reaching a view no longer on screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentLikeSuccessEvent(Events.CommentLikeSuccessEvent event) {
        // Only the event whose comment id matches this button's comment changes it; the other
        // buttons ignore it.
        if (commentInfo != null && event.getCommentId() == commentInfo.getCommentId()) {
            // The manager keeps the id only after posting, so the state comes from the event.
            showLiked(true);
            if (!TextUtils.isEmpty(event.getMessage())) {
                ToastUtils.show(event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyLikeListReadyEvent(Events.MyLikeListReadyEvent event) {
        // Once the manager's like list has loaded, the state is read again, since a check made
        // earlier may have found no ids.
        updateState();
    }
}
