/*
 * Shows the recharge discount label in the game detail header. When bindSoftDataExtra runs, it
 * hides the label for the hidden-discount channel or when there is no discount. For a
 * first-recharge value of 1 or more it shows a price-protection icon instead of a rate. Otherwise
 * it shows either one shared rate or a first and renew rate pair. While attached to a window the
 * view listens on EventBus to refresh the protection icon and to play a one-time tag animation.
 */
package com.ll.llgame.module.game_detail.widget.topdesc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.common.utils.DiscountUtils;
import com.ll.llgame.module.game_detail.manager.PriceProtectionManager;
import com.data.proto.AppProto.BaseAppInfo;
import com.proto.data.GameProto;
import com.xxlib.utils.ViewUtils;

import config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示游戏详情的“xxx折充值”
 * 其中包括：第一次充值和其它充值不同、第一次充值和其它充值相同的情况
 */
public final class DiscountView extends BaseGameDetailTopDesc {

    /**
     * Assigned only in bindSoftDataExtra past the channel check, so it stays null before then,
     * which the event handler checks.
     */
    private ImageView priceProtectionIcon;
    /**
     * Found on this view rather than inside the label. Its visibility doubles as animation state:
     * GONE means idle, INVISIBLE means pending, VISIBLE means shown.
     */
    private TextView priceAnimationView;

    public DiscountView(Context context) {
        super(context);
    }

    @Override
    public int getRightLabelLayoutId() {
        return R.layout.holder_game_detail_top_desc_discount_item;
    }


    @Override
    public void bindSoftDataExtra(GameProto.SoftData softData) {
        //特定渠道需要将应用内折扣关闭
        if (AppConfig.channelId == 53188 &&
                PayBalanceListener.isHideDiscount) {
            // Returning here leaves both fields null, so later events cannot show the icon or the
            // tag.
            getViewDiscount().setVisibility(GONE);
            return;
        }

        ImageView imageView =
                getViewDiscount().findViewById(R.id.iv_discount_10);
        priceProtectionIcon = imageView;
        View findViewById = findViewById(R.id.price_protection_animation_view);
        priceAnimationView = (TextView) findViewById;

        // Both values are read before the hasDiscount check but are used only inside the branch
        // where it is true.
        float firstDis = getSoftData().getDiscount().getValue();
        float otherDis = getSoftData().getDiscount().getRenewDiscount();


        if (getSoftData().hasDiscount()) {
            getViewDiscount().setVisibility(View.VISIBLE);
            /**
             * 第一次充值十折  显示价格保护图标
             */
            if (firstDis >= 1) {
                // A first-recharge value of 1 or more means no reduction, so the protection icon
                // replaces the rate text.
                priceProtectionIcon.setVisibility(View.VISIBLE);
                setPriceProtectionIcon(getSoftData().getAppId());
                priceProtectionIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        StatisticsManager.ReportBuilder builder = StatisticsManager.getInstance().newEvent();
                        BaseAppInfo base = getSoftData().getBase();
                        StatisticsManager.ReportBuilder reportBuilder = builder.put("appName", base.getAppName());
                        BaseAppInfo baseInfo = getSoftData().getBase();
                        reportBuilder.put("pkgName", baseInfo.getPkgName()).report(1720);
                        // The click reports 1720 first and then posts the protection event, marked
                        // as from an event, with this app's id.
                        EventBus.getDefault().post((new Events.ShowPriceProtectionEvent()).setFromEvent(true).setId(getSoftData().getAppId()));
                    }
                });
            } else {
                // This is exact float equality. For example, 0.8 and 0.8 show one shared rate,
                // while 0.8 and 0.9 show the first rate and a renew rate prefixed with the renew
                // label.
                if (firstDis == otherDis) {
                    LinearLayout sameLayout =
                            getViewDiscount().findViewById(R.id.layout_discount_first_recharge_same_as_other_recharge);
                    sameLayout.setVisibility(View.VISIBLE);
                    TextView tvDiscount =
                            sameLayout.findViewById(R.id.tv_discount_first_recharge_and_other_recharge);
                    tvDiscount.setText(DiscountUtils.formatDiscount(firstDis));
                } else {
                    LinearLayout diffLayout =
                            getViewDiscount().findViewById(R.id.layout_discount_first_recharge_diffent_from_other_recharge);
                    diffLayout.setVisibility(View.VISIBLE);
                    TextView tvFirstDiscount =
                            diffLayout.findViewById(R.id.tv_discount_first_recharge);
                    TextView tvOtherDiscount =
                            diffLayout.findViewById(R.id.tv_discount_other_recharge);
                    tvFirstDiscount.setText(DiscountUtils.formatDiscount(firstDis));
                    tvOtherDiscount.setText("续充" + DiscountUtils.formatDiscount(otherDis));
                }
            }
        } else {
            getViewDiscount().setVisibility(View.GONE);
        }
    }

    private void setPriceProtectionIcon(long appId) {
        // An app already under protection gets the done icon; any other app gets the promotional
        // picture.
        if (PriceProtectionManager.Companion.getInstance().isProtectedGame(appId)) {
            priceProtectionIcon.setImageResource(R.drawable.icon_price_protection_done);
        } else {
            priceProtectionIcon.setImageResource(R.drawable.pic_detail_price);
        }

    }

    /**
     * Runs on the main thread because it changes the ImageView. Only an event for this view's app
     * refreshes the icon, once bindSoftDataExtra has assigned it; negative ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onHasJoinPriceProtectionEvent(Events.HasJoinPriceProtectionEvent event) {
        if (event != null && event.getAppId() >= 0L && priceProtectionIcon != null
                && event.getAppId() == getSoftData().getAppId()) {
            setPriceProtectionIcon(event.getAppId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onShowPriceAnimationViewEvent(Events.ShowPriceAnimationViewEvent event) {
        // Every event of this type triggers the call, and showPriceAnimation decides whether
        // anything happens.
        showPriceAnimation();
    }

    /**
     * Does nothing for the hidden-discount channel, for a first recharge below full price, without
     * the tag bound, or once the tag is pending or shown, so repeated events don't restart it.
     */
    private void showPriceAnimation() {
        //特定渠道需要将应用内折扣关闭
        if (AppConfig.channelId == 53188 &&
                PayBalanceListener.isHideDiscount) {
            return;
        }

        float firstRechargeDir = getSoftData().getDiscount().getValue();
        //充值折扣小于10折结束
        if (firstRechargeDir < 1) {
            return;
        }
        //当前已经显示则不再显示
        if (priceAnimationView == null || priceAnimationView.getVisibility() != View.GONE) {
            return;
        }
        // INVISIBLE marks the animation as pending until the delayed start shows the tag.
        priceAnimationView.setVisibility(View.INVISIBLE);

        // After 300 ms the tag becomes visible. It scales in from its right edge over 200 ms, then
        // after a further 300 ms it slides from -15 px to 0 four times (one run plus three
        // repeats), each run lasting 200 ms.
        priceAnimationView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                priceAnimationView.setVisibility(View.VISIBLE);
                // The width is measured explicitly because the tag has only just become visible
                // and may not have been laid out, so the pivot sits at its right edge.
                int width = ViewUtils.measureWidth(priceAnimationView);
                priceAnimationView.setPivotX((float) width);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(priceAnimationView, "scaleX", new float[]{0.0F, 1.0F});
                scaleAnimator.setDuration(200L);
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(priceAnimationView, "translationX", new float[]{-15.0F, 0.0F});
                translationAnimator.setDuration(200L);
                translationAnimator.setRepeatCount(3);
                translationAnimator.setStartDelay(300L);
                animatorSet.playSequentially(scaleAnimator, translationAnimator);
                animatorSet.start();
            }
        }, 300L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach so the subscriber methods receive events only
        // while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
