/*
 * Shows one game comment: the author name with a level icon, the avatar, the time, the expandable
 * text, a like button, a reward badge and a high-quality mark. The constructor looks up the views
 * once and feeds expansion back into the bound CommentItem. a fills the views on each bind and
 * leaves the name layout to a one-shot pre-draw pass, because that layout needs real widths. The
 * name is capped so the my-comment tip fits beside it, and isMyComment decides whether the tip
 * shows. Each visibility is set in both branches so a rebind does not keep the previous comment's
 * badges.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.UrlConfig;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.game_detail.adapter.item.CommentItem;
import com.ll.llgame.utils.TimeFormatter;
import com.ll.llgame.view.widget.LikeButton;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.log.Logger;

public class GameCommentHolder extends com.chad.library.a.a.d_2<CommentItem> {
    /**
     * Log tag for the width and name details written during the pre-draw pass.
     */
    private final String tag = "GameDetailCommentHolder";
    private ExpandableTextView contentView;
    private TextView timeView;
    private CommonImageView avatarView;
    private TextView usernameView;
    private LikeButton likeButton;
    private ImageView rewardView;
    private ImageView highQualityView;
    private TextView myCommentTipsView;
    private LinearLayout userNameLayout;
    /**
     * Width of myCommentTipsView, -1 until the first pre-draw pass reads it; that first reading is
     * then reused on every later bind of this holder.
     */
    private int tipsWidth = -1;

    public GameCommentHolder(View v) {
        super(v);
        usernameView = v.findViewById(R.id.tv_game_detail_comment_username);
        contentView = v.findViewById(R.id.expandable_text_view_game_detail_comment);
        timeView = v.findViewById(R.id.tv_game_detail_comment_time);
        avatarView = v.findViewById(R.id.gp_iv_game_detail_comment_user_icon);
        // Expanding the text records the state on mData, so the collapsed flag that a passes to
        // contentView keeps the comment open when it is bound again.
        contentView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand() {
                mData.setExpanded(true);
            }
        });

        likeButton = v.findViewById(R.id.game_detail_comment_like_btn);
        rewardView = v.findViewById(R.id.game_detail_comment_reward);
        highQualityView = v.findViewById(R.id.iv_game_detail_commment_high_quality_comment);

        myCommentTipsView = v.findViewById(R.id.tv_game_detail_my_comment_tips);
        userNameLayout = v.findViewById(R.id.layout_game_detail_user_name);
    }

    @Override
    public void a(final CommentItem item) {
        super.a(item);

        // A listener is added on every bind; pre-draw runs after layout, so getWidth returns real
        // sizes here.
        userNameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the pass run once per bind and keeps listeners from
                // piling up across binds.
                userNameLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                // The width is read before the visibility below changes and is cached from then
                // on.
                if (tipsWidth == -1) {
                    tipsWidth = myCommentTipsView.getWidth();
                }

                if (isMyComment()) {
                    myCommentTipsView.setVisibility(View.VISIBLE);
                } else {
                    myCommentTipsView.setVisibility(View.GONE);
                }

                // Example: a 300px layout and a 60px tip, plus 8dp of 24px at density 3, cap the
                // name at 216px; other people's comments get the full 300px.
                int allWidth = userNameLayout.getWidth();
                int mTipsWidth = isMyComment() ? tipsWidth : 0;
                if (mTipsWidth > 0) {
                    // 添加8dp的距离
                    int dp8 = DensityUtils.dp2px(mContext.getApplicationContext(), 8);
                    mTipsWidth += dp8;
                }
                usernameView.setMaxWidth(allWidth - mTipsWidth);

                String name = item.getAuthor().getUserName();
                Logger.d(tag, "allWidth : " + allWidth);
                Logger.d(tag, "mTipsWidth : " + mTipsWidth);
                Logger.d(tag, "name : " + name);
                Logger.d(tag, "isMyComment : " + isMyComment());
                Logger.d(tag, "content : " + item.getAuthor().getContent());

                if (item.getAuthor().getUserType() == 1) {
                    // 用户类型为1时，用户名显示为“%s的好友”
                    usernameView.setText(String.format("%s的好友", name));
                } else {
                    // A null or empty name falls back to 用户.
                    usernameView.setText(TextUtils.isEmpty(name) ? "用户" : name);
                }

                return true;
            }
        });

        final String content = item.getAuthor().getContent();
        // The cast to long happens before multiplying by 1000, so the product is computed in long
        // and a value like 1,700,000,000 does not overflow int.
        String time = TimeFormatter.formatTime((long) item.getAuthor().getTime() * 1000);
        String avatarUrl = item.getAuthor().getUserIcon().getUrl();

        timeView.setText(time);
        setUserLevelIcon(item.getAuthor().getUserLevel());

        // set avatar image
        avatarView.setImage(avatarUrl, itemView.getResources().getDrawable(R.drawable.icon_default_user_header));

        // set content for content view
        SparseBooleanArray collapsedStatus = new SparseBooleanArray(1);
        // Key 0 stores whether to collapse, the inverse of mData's expanded flag, and setText is
        // given the same key 0 as its position.
        collapsedStatus.append(0, !mData.isExpanded());
        contentView.setText(content, collapsedStatus, 0);

        likeButton.setCommentInfo(item.getAuthor());
        // Each bind replaces the like listener; its report carries this item's app and package
        // names.
        likeButton.setOnClickListener(new LikeButton.OnLikeClickListener() {
            @Override
            public void onClick() {
                StatisticsManager
                        .getInstance().newEvent()
                        .put("appName", item.getAppName())
                        .put("pkgName", item.getPkgName())
                        .report(1733);
            }
        });

        // Without a reward the badge is hidden. The reward is cast to int, so only whole values 1
        // to 5 get an icon.
        if (item.getAuthor().hasReward()) {
            setRewardIcon((int) item.getAuthor().getReward());
        } else {
            rewardView.setVisibility(View.GONE);
        }

        // The click handler is set whatever the reward, even while the badge is hidden.
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startWebActivity(mContext, "", UrlConfig.REWARD_URL);
                StatisticsManager.getInstance().newEvent().report(1732);

            }
        });

        if (item.isHighQuality()) {
            highQualityView.setVisibility(View.VISIBLE);
        } else {
            highQualityView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps star levels 1 to 5 to their icons and hides the badge for any other value, such as 0 or
     * 6.
     */
    private void setRewardIcon(int starLevel) {
        rewardView.setVisibility(View.VISIBLE);
        switch (starLevel) {
            case 1:
                rewardView.setImageResource(R.drawable.icon_reward_1);
                break;
            case 2:
                rewardView.setImageResource(R.drawable.icon_reward_2);
                break;
            case 3:
                rewardView.setImageResource(R.drawable.icon_reward_3);
                break;
            case 4:
                rewardView.setImageResource(R.drawable.icon_reward_4);
                break;
            case 5:
                rewardView.setImageResource(R.drawable.icon_reward_5);
                break;
            default:
                rewardView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the level icon to the right of the username, and a level of zero or below clears it.
     * Levels 1 to 11 pick icon_comment_v1 to v11, and any level of 12 or more keeps the preloaded
     * icon_comment_v12, so level 15 shows v12.
     */
    private void setUserLevelIcon(int userLevel) {
        if (userLevel <= 0) {
            usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }

        Drawable levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v12);

        switch (userLevel) {
            case 1:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v1);
                break;
            case 2:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v2);
                break;
            case 3:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v3);
                break;
            case 4:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v4);
                break;
            case 5:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v5);
                break;
            case 6:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v6);
                break;
            case 7:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v7);
                break;
            case 8:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v8);
                break;
            case 9:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v9);
                break;
            case 10:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v10);
                break;
            case 11:
                levelDraw = mContext.getResources().getDrawable(R.drawable.icon_comment_v11);
                break;
            default:
        }

        usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, levelDraw, null);
    }

    /**
     * True only when SessionHelper's user and the author share the same nonzero uin and the
     * author's user type is 0. A type-1 author, shown as %s的好友, never counts, even with a matching
     * uin.
     */
    private boolean isMyComment() {
        return SessionHelper.getUserInfo().getUin() != 0
                && mData.getAuthor().getUin() != 0
                && SessionHelper.getUserInfo().getUin() == mData.getAuthor().getUin()
                && mData.getAuthor().getUserType() == 0;
    }
}
