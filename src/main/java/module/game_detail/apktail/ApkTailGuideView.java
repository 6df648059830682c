/*
 * Shows the game-detail bottom bar for games with a recycle ratio, reusing GameDetailBottomView
 * and changing two things. The download-confirm dialog text is chosen from three string templates
 * based on the discount and the recycle ratio. A recycle-percentage label is shown or hidden each
 * time new soft data is set. While the view is attached to a window it is registered on the
 * default EventBus and stores board info from GameBoardInfoEvent.
 */
package module.game_detail.apktail;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.data.proto.AppProto;
import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.common.utils.DiscountUtils;
import com.ll.llgame.module.game_detail.widget.bottom.GameDetailBottomView;
import com.xxlib.utils.StringFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApkTailGuideView extends GameDetailBottomView {

    public ApkTailGuideView(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getDownloadConfirmContent() {
        // content starts as the discount template, filled with the app name and the formatted
        // discount value. It is replaced only when a discount is present and isFullPrice accepts
        // its value.
        Context context = getContext();
        GameProto.SoftData softData = getSoftData();
        AppProto.BaseAppInfo base = softData.getBase();
        Object[] args = new Object[]{
                base.getAppName(), DiscountUtils.formatDiscount(getSoftData().getDiscount().getValue())};
        Spanned content = StringFormatter.fromHtml(context.getString(R.string.detail_apk_tail_guide_dialog_content, args));
        if (getSoftData() != null && getSoftData().hasDiscount() && isFullPrice(getSoftData().getDiscount().getValue())) {
            // With a recycle ratio the text shows it as a percentage
            if (getSoftData().hasRecycleInfo() && getSoftData().getRecycleInfo().getRecycleRatio() > 0) {
                Context recycleContext = getContext();
                // The ratio is scaled to a whole percent by truncation, not rounding: a ratio of
                // 0.35 gives 35 and 0.129 gives 12.
                Object[] recycleArgs = new Object[]{getSoftData().getBase().getAppName(), (int) (getSoftData().getRecycleInfo().getRecycleRatio() * 100)};
                content = StringFormatter.fromHtml(recycleContext.getString(R.string.detail_apk_tail_guide_dialog_content2, recycleArgs));
            } else {
                Context noRecycleContext = getContext();
                Object[] noRecycleArgs = new Object[]{getSoftData().getBase().getAppName()};
                content = StringFormatter.fromHtml(noRecycleContext.getString(R.string.detail_apk_tail_guide_dialog_content3, noRecycleArgs));
            }
        }
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister in onDetachedFromWindow, so the @Subscribe
        // handler below only receives events while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onGameBoardInfoReadyEvent(Events.GameBoardInfoEvent event) {
        // A null event or null board info is ignored, so the board info already stored stays in
        // place.
        if (event != null && event.getBoardInfo() != null) {
            this.setMBoardInfo(event.getBoardInfo());
        }
    }

    private final void bindRecycleLabel() {
        // GONE rather than INVISIBLE in the else branch, so a hidden label takes no layout space.
        if (this.needsApkTailGuide()) {
            TextView recycleView = this.getBinding().gameDetailRecycle;
            recycleView.setVisibility(View.VISIBLE);
            TextView recycleText = this.getBinding().gameDetailRecycle;
            recycleText.setText(this.getContext().getString(R.string.game_recycle_percentage, (int) (getSoftData().getRecycleInfo().getRecycleRatio() * 100)));
        } else {
            TextView recycleView = this.getBinding().gameDetailRecycle;
            recycleView.setVisibility(View.GONE);
        }
    }

    // True when the game has a positive recycle ratio and both discount values pass the check
    private final boolean needsApkTailGuide() {
        boolean needsGuide = false;
        // The null check comes first so the other getSoftData calls never run on null data. Both
        // the current discount and the renew discount must pass isFullPrice.
        if (getSoftData() != null && getSoftData().hasRecycleInfo() && getSoftData().getRecycleInfo().getRecycleRatio() > 0 && isFullPrice(getSoftData().getDiscount().getValue()) && isFullPrice(getSoftData().getDiscount().getRenewDiscount())) {
            needsGuide = true;
        }
        return needsGuide;
    }

    @Override
    public void setSoftData(GameProto.SoftData softData) {
        // super runs first so bindRecycleLabel reads the new soft data through getSoftData.
        super.setSoftData(softData);
        this.bindRecycleLabel();
    }

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {}
}
