/*
 * Game detail screen that lays a price-protection panel over the base detail layout and decides,
 * after each soft-data load and on each price-protection event, whether to refresh it. The panel
 * is refreshed only when no APK tail download guide applies and DiscountChecker accepts the game's
 * discount value, so the guide takes precedence. When a load fails while the guide still applies,
 * preferences record it as shown, together with the tail package name. Recycle-account events put
 * a success or failure popup on the root layout, which its confirm button removes. initView must
 * run before the data and event callbacks, because they use the panel field it sets.
 */
package module.game_detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.data.proto.AppProto;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.binding.GameDetailBinding;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.discount.DiscountChecker;
import com.ll.llgame.module.game_detail.tab.TabProvider;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;
import com.ll.llgame.module.game_detail.widget.GameDetailPriceProtectedView;
import com.xxlib.utils.log.Logger;
import com.xxlib.utils.prefs.PrefsHelper;

import config.ApkTailConstants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GameDetailActivity extends BaseGameDetailActivity {
    public static final Companion Companion = new Companion();
    /**
     * Assigned in initView and null before it, so onSoftDataLoaded and
     * onPriceProtectionUpdateEvent rely on initView having already run.
     */
    private DetailWidgets.ExpandableItemView mPriceProtectedComponent;

    @Override
    protected TabProvider createTabProvider() {
        // The base class takes its tabs, item widgets and bottom view from this factory.
        return new GameDetailFactory();
    }


    @Override
    protected void initView() {
        super.initView();
        mPriceProtectedComponent = new GameDetailPriceProtectedView(this, null, 0);
        mPriceProtectedComponent.setHost(this);
        // Both -1 values are MATCH_PARENT, so the panel fills the root layout; being added after
        // the base views, it is drawn over them.
        getBinding().rootLayout.addView(mPriceProtectedComponent.getView(), new RelativeLayout.LayoutParams(-1, -1));
        getManagedViews().add(mPriceProtectedComponent);
    }


    @Override
    public void onSoftDataLoaded(GameProto.SoftData data) {
        super.onSoftDataLoaded(data);
        // The panel receives the new data before the visibility decision below, so a refresh works
        // on the current data.
        mPriceProtectedComponent.setSoftData(data);
        View view = mPriceProtectedComponent.getView();
        if (view == null) {
            // The panel must have produced a view by now; a null view throws instead of going on.
            throw new NullPointerException();
        }
        // 8 is View.GONE, so on every load the panel starts hidden and only onRefresh, when
        // allowed, can act on it again.
        view.setVisibility(8);
        if (shouldShowPriceProtection()) {
            mPriceProtectedComponent.onRefresh();
        }

    }

    /**
     * Returns true only when the guide does not apply and the discount is valid; for example, a
     * matching tail package with a non-empty package URL and the guide not yet shown gives false
     * whatever the discount is.
     */
    private final boolean shouldShowPriceProtection() {
        if (!shouldShowDownloadGuide()) {
            DiscountChecker discountChecker = DiscountChecker.INSTANCE;
            GameProto.SoftData softData = getSoftData();
            if (softData == null) {
                // Soft data is required here; calling this before any data has loaded throws
                // NullPointerException.
                throw new NullPointerException();
            }

            GameProto.Discount discount = softData.getDiscount();
            if (discountChecker.isValidDiscount(discount.getValue())) {
                return true;
            }
        }

        return false;
    }

    // The download guide applies once, to the game whose package matches the APK tail package.
    private final boolean shouldShowDownloadGuide() {
        // An empty tail package name turns the guide off for every game.
        if (!TextUtils.isEmpty(ApkTailConstants.apkTailPkgName) && TextUtils.equals(ApkTailConstants.apkTailPkgName, getPkgName())) {
            // After the preference flag is true, the guide no longer applies, for this package or
            // any other.
            if (PrefsHelper.getBoolean("KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG", false)) {
                return false;
            } else {
                GameProto.SoftData softData = getSoftData();
                // Before any data has loaded, the matching package alone decides, so a failed first
                // load still counts the guide as shown.
                if (softData == null) {
                    return true;
                }

                AppProto.BaseAppInfo base = softData.getBase();
                FileProto.FileInfo packageFile = base.getPackageFile();
                CharSequence packageUrl = (CharSequence) packageFile.getUrl();
                boolean isUrlEmpty;
                // A null or zero-length URL counts as empty, so with loaded data the guide applies
                // only when there is a package file URL; an empty URL falls through to false.
                if (packageUrl != null && packageUrl.length() != 0) {
                    isUrlEmpty = false;
                } else {
                    isUrlEmpty = true;
                }

                if (!isUrlEmpty) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        // Checked after the base failure handling; once the flag is written, later calls to
        // shouldShowDownloadGuide return false.
        if (this.shouldShowDownloadGuide()) {
            Logger.log("DemoGameDetailActivity", "request fail, but also as show the download guide dialog.");
            PrefsHelper.putBoolean("KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG", true);
            // Stores which tail package the guide was counted for.
            PrefsHelper.putString("KEY_APK_TAIL_LAST_TIME_PKG_NAME", ApkTailConstants.apkTailPkgName);
        }

    }

    /**
     * EventBus calls this on the main thread, so it can touch the panel directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPriceProtectionUpdateEvent(Events.PriceProtectionUpdateEvent event) {
        if (event != null) {

            // The discount notice is sent before the check; unlike onSoftDataLoaded, nothing is
            // hidden here, so the panel only gets a refresh or nothing.
            DiscountChecker.INSTANCE.notifyDiscountIfEligible(getSoftData());
            if (shouldShowPriceProtection()) {
                mPriceProtectedComponent.onRefresh();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRecycleAccountEvent(Events.RecycleAccountEvent event) {
        if (event != null) {

            // The event's success flag picks which popup is shown.
            if (event.isSuccess()) {
                showRecycleSuccessPopup();
            } else {
                showRecycleFailPopup();
            }

        }
    }

    /**
     * Builds a popup from the shared frame layout with a common dialog inside and adds it full
     * size to the root layout; each call adds a new popup, so repeated events stack them.
     */
    private final void showRecycleSuccessPopup() {
        LayoutInflater layoutInflater = LayoutInflater.from((Context) this);
        View popupLayout;

        int layoutId = R.layout.view_game_detail_popup;
        // Inflated without a parent, so it stays detached until the final addView.
        popupLayout = layoutInflater.inflate(layoutId, (ViewGroup) null, false);
        popupLayout.setVisibility(0);
        FrameLayout contentLayout = (FrameLayout) popupLayout.findViewById(R.id.popup_content_view);
        // Clears whatever the frame layout places in its content area, so only the dialog shows.
        contentLayout.removeAllViews();
        LayoutInflater dialogInflater = LayoutInflater.from((Context) this);
        layoutId = R.layout.common_dialog;
        View recycleSuccess = dialogInflater.inflate(layoutId, (ViewGroup) null);
        ((TextView) recycleSuccess.findViewById(R.id.common_dialog_txt_1)).setText(R.string.my_rights_game_recycle_success_title);
        ((TextView) recycleSuccess.findViewById(R.id.common_dialog_txt_2)).setText(R.string.my_rights_game_recycle_success_content);
        TextView confirmButton = (TextView) recycleSuccess.findViewById(R.id.common_dialog_btn);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener captures this popup instance and removes only that one.
                getBinding().rootLayout.removeView(popupLayout);
            }
        };
        confirmButton.setOnClickListener(closeListener);
        View iconView = recycleSuccess.findViewById(R.id.common_dialog_icon);
        ((AppCompatImageView) iconView).setImageResource(R.drawable.icon_pop_recycle_success);
        contentLayout.addView(recycleSuccess);
        ImageView closeButton = (ImageView) popupLayout.findViewById(R.id.popup_close_view);
        // The frame's close button is hidden (GONE), leaving the confirm button as the only way to
        // dismiss.
        closeButton.setVisibility(8);
        getBinding().rootLayout.addView(popupLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Same popup construction as the success case, but with failure texts and icon.
     */
    private final void showRecycleFailPopup() {
        LayoutInflater layoutInflater = LayoutInflater.from((Context) this);
        View popupLayout;

        int layoutId = R.layout.view_game_detail_popup;
        popupLayout = layoutInflater.inflate(layoutId, (ViewGroup) null, false);
        popupLayout.setVisibility(0);
        FrameLayout contentLayout = (FrameLayout) popupLayout.findViewById(R.id.popup_content_view);
        contentLayout.removeAllViews();
        LayoutInflater dialogInflater = LayoutInflater.from((Context) this);
        layoutId = R.layout.common_dialog;
        View failRoot = dialogInflater.inflate(layoutId, (ViewGroup) null);
        ((TextView) failRoot.findViewById(R.id.common_dialog_txt_1)).setText(R.string.my_rights_game_recycle_fail_title);
        TextView failContent = (TextView) failRoot.findViewById(R.id.common_dialog_txt_2);
        // The failure message is a format string filled with the contact info from SessionHelper.
        failContent.setText((CharSequence) this.getString(R.string.my_rights_game_recycle_fail_content, new Object[]{SessionHelper.getContactInfo()}));
        TextView confirmButton = (TextView) failRoot.findViewById(R.id.common_dialog_btn);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getBinding().rootLayout.removeView(popupLayout);
            }
        };
        confirmButton.setOnClickListener(closeListener);
        View iconView = failRoot.findViewById(R.id.common_dialog_icon);
        ((AppCompatImageView) iconView).setImageResource(R.drawable.icon_pop_recycle_fail);
        contentLayout.addView(failRoot);
        ImageView closeButton = (ImageView) popupLayout.findViewById(R.id.popup_close_view);
        closeButton.setVisibility(8);
        getBinding().rootLayout.addView(popupLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Holds no members; its private constructor leaves the static field as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Static route to an activity's binding for callers that have the activity.
     */
    public static final GameDetailBinding getBinding(GameDetailActivity activity) {
        return activity.getBinding();
    }
}
