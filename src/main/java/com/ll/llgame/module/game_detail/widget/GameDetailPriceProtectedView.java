/*
 * Shows an in-page popup that offers price protection for one game, and picks its content from the
 * current user's login state. A refresh, or a ShowPriceProtectionEvent carrying the game's app id,
 * fills one shared content container with one of two dialogs. Guests get a login prompt; logged-in
 * users get a has-got dialog with a contact field and a rule link. For a logged-in refresh of a
 * game not yet protected, the game is registered with PriceProtectionManager, whose position
 * callback drives handleState. The view listens on EventBus only while attached and expects
 * setSoftData before any refresh or event.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.core.account.LoginHelper;
import com.ll.llgame.core.account.PayBalanceListener;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.callback.PositionCallback;
import com.ll.llgame.module.game_detail.discount.DiscountChecker;
import com.ll.llgame.module.game_detail.manager.PriceProtectionManager;
import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.data.proto.AppProto;
import com.proto.data.GameProto;
import com.xxlib.utils.StringFormatter;
import com.xxlib.utils.ToastUtils;
import com.xxlib.utils.keyboard.KeyboardUtils;
import com.xxlib.utils.log.Logger;
import com.xxlib.utils.prefs.PrefsHelper;

import config.UrlConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameDetailPriceProtectedView extends FrameLayout implements DetailWidgets.ExpandableItemView {

    public static final Companion Companion = new Companion(null);

    /**
     * Supplies the activity used to hide the keyboard and to open the rule page; it is set through
     * setHost.
     */
    private DetailWidgets.HostProvider host;

    /**
     * Game data read by nearly every path: its app id matches events, and its base info fills
     * texts and statistics. It must be set before onRefresh or any event arrives.
     */
    private GameProto.SoftData softData;

    private final FrameLayout rootLayout;

    /**
     * Checkbox state shared by both dialogs, so a choice made in the login prompt carries into the
     * has-got dialog and into the state values sent with statistics.
     */
    private boolean checked;

    /**
     * Set only by showNotLoginDialog, and hidePopup hides the view only while this is true. The
     * has-got dialog never sets it, so it closes through direct setVisibility(GONE) calls.
     */
    private boolean popupShowing;

    /**
     * Copied from the latest matching event; when true, it lets showHasGotDialog open again after
     * its one-time preference flag is set.
     */
    private boolean showFromEvent;

    /**
     * Inflates the popup layout into this view, keeps its popup_root, and starts hidden until a
     * dialog is shown.
     */
    public GameDetailPriceProtectedView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.view_game_detail_popup, this, true);
        View findViewById = findViewById(R.id.popup_root);
        this.rootLayout = (FrameLayout) findViewById;
        initView();
        setVisibility(GONE);
    }

    /**
     * Default-argument constructor: bit 2 of i2 replaces attributeSet with null and bit 4 replaces
     * i with 0, so i2 = 6 calls (context, null, 0).
     */
    public /* synthetic */ GameDetailPriceProtectedView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker dVar) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public void onExpand() {
        DetailWidgets.ExpandableItemView.ExpandableItemViewHelper.init(this);
    }

    @Override
    public void onCollapse() {
        DetailWidgets.ExpandableItemView.ExpandableItemViewHelper.release(this);
    }

    private final void initView() {

    }

    @Override
    public void setSoftData(GameProto.SoftData softData) {
        this.softData = softData;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public LinearLayout.LayoutParams getViewLayoutParams() {
        // Fills the parent in both directions, so the popup spans its parent.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {

    }

    @Override
    public void setHost(DetailWidgets.HostProvider gameDetailHost) {
        this.host = gameDetailHost;
    }

    @Override
    public boolean isExpanded() {
        // Expansion is read purely from visibility, so every setVisibility call in the dialogs
        // changes what this reports.
        return getVisibility() == VISIBLE;
    }

    /**
     * Guests get the login prompt plus a statistics event; logged-in users go on to
     * showLoggedInPopup.
     */
    @Override
    public void onRefresh() {
        UserInfo userInfo = SessionHelper.getUserInfo();
        if (userInfo.isLogined()) {
            showLoggedInPopup();
        } else {
            showNotLoginDialog();
            StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName()).put("pkgName", softData.getBase().getPkgName()).report(1015);
        }
    }

    /**
     * An already protected game only triggers the discount check and a RefreshEvent; otherwise the
     * game is registered through getPriceProtection.
     */
    private final void showLoggedInPopup() {
        if (PriceProtectionManager.Companion.getInstance().isProtectedGame(softData.getAppId())) {
            DiscountChecker.INSTANCE.notifyDiscountIfEligible(softData);
            EventBus.getDefault().post(new Events.RefreshEvent());
        } else {
            getPriceProtection();
        }
    }

    private final void showNotLoginDialog() {
        // Marks the popup as showing, so hidePopup can close it later.
        popupShowing = true;
        setVisibility(VISIBLE);
        FrameLayout frameLayout = this.rootLayout.findViewById(R.id.popup_content_view);
        // Clears whichever dialog was shown before, since both dialogs share this container.
        frameLayout.removeAllViews();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.price_protect_dialog_view, null);
        frameLayout.addView(dialogView);
        ImageView closeBtn = this.rootLayout.findViewById(R.id.popup_close_view);
        TextView contentText = dialogView.findViewById(R.id.price_protect_dialog_content);
        TextView posBtn = dialogView.findViewById(R.id.price_protect_dialog_pos_btn);
        CheckBox priceProtectCheckBox = dialogView.findViewById(R.id.price_protect_dialog_check_box);
        // Restores the shared state before the listener is attached, so setChecked does not fire
        // it.
        priceProtectCheckBox.setChecked(checked);
        priceProtectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                checked = z;
            }
        });
        posBtn.setText(getContext().getString(R.string.price_protect_get_btn));

        String notLoginContent = getContext().getString(R.string.price_protect_not_login_content);
        Object[] args = new Object[1];
        AppProto.BaseAppInfo base = softData.getBase();
        args[0] = base.getAppName();
        contentText.setText(StringFormatter.format(notLoginContent, args));

        // The positive button starts login rather than registering the game directly.
        posBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                loginFromPopup();
            }
        });
        closeBtn.setVisibility(VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                hidePopup();
                StatisticsManager.getInstance().newEvent().put("appName", softData.getBase().getAppName()).put("pkgName", softData.getBase().getPkgName()).report(1016);
                EventBus.getDefault().post(new Events.RefreshEvent());
            }
        });
    }

    /**
     * Repeats the login and protected checks, so it does nothing when either fails. Otherwise it
     * hands the game to the manager twice: once with a position callback routed to handleState,
     * then through addProtectedGameWithCallback with a null contact and a NoOpCallback.
     */
    private final Unit getPriceProtection() {
        UserInfo userInfo = SessionHelper.getUserInfo();
        if (userInfo.isLogined()) {
            if (!PriceProtectionManager.Companion.getInstance().isProtectedGame(softData.getAppId())) {
                PriceProtectionManager.Companion.getInstance().addProtectedGame(softData.getAppId(), new PositionCallback() {
                    @Override
                    public void onPositionChanged(int i) {
                        handleState(i);
                    }
                });
                PriceProtectionManager.Companion.getInstance().addProtectedGameWithCallback(softData.getAppId(), null, new NoOpCallback());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Every state except 2 hides the login prompt, and state 2 leaves the view as it is. For
     * example, i = 3 hides the prompt, opens the has-got dialog, and then notifies
     * DiscountChecker, as every state does at the end.
     */
    private final void handleState(int i) {
        switch (i) {
            case 0:
                hidePopup();
                break;
            case 1:
                hidePopup();
                break;
            case 2:
                break;
            case 3:
                hidePopup();
                String appName = softData.getBase().getAppName();
                String pkgName = softData.getBase().getPkgName();
                showHasGotDialog(appName, pkgName);
                break;
            default:
                hidePopup();
                break;
        }
        DiscountChecker.INSTANCE.notifyDiscountIfEligible(softData);
    }

    private final void hidePopup() {
        if (popupShowing) {
            popupShowing = false;
            setVisibility(GONE);
        }
    }

    private final void showHasGotDialog(String appName, String pkgName) {
        // shown only once unless requested through an event
        if (PrefsHelper.getBoolean("KEY_OF_HAD_SHOW_PRICE_PROTECTION_DIALOG", false) && !showFromEvent) {
            // The skipped path still posts RefreshEvent and leaves visibility unchanged.
            EventBus.getDefault().post(new Events.RefreshEvent());
            return;
        } else {
            // The flag is set before the dialog shows, so a later call that does not come from an
            // event takes the early return.
            PrefsHelper.putBoolean("KEY_OF_HAD_SHOW_PRICE_PROTECTION_DIALOG", true);
            StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName).report(1021);
        }

        setVisibility(VISIBLE);
        FrameLayout container = rootLayout.findViewById(R.id.popup_content_view);
        container.removeAllViews();
        ImageView closeBtn = rootLayout.findViewById(R.id.popup_close_view);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.price_protect_dialog_view, null);
        container.addView(dialogView);

        TextView contentText = dialogView.findViewById(R.id.price_protect_dialog_content);
        TextView posBtn = dialogView.findViewById(R.id.price_protect_dialog_pos_btn);
        TextView priceProtectRule = dialogView.findViewById(R.id.price_protect_dialog_rule);
        priceProtectRule.setVisibility(VISIBLE);
        CheckBox priceProtectCheckBox = dialogView.findViewById(R.id.price_protect_dialog_check_box);
        EditText contact = dialogView.findViewById(R.id.price_protect_dialog_contact);
        contact.setVisibility(VISIBLE);

        contentText.setText(StringFormatter.format(getContext().getString(R.string.price_protect_has_got_content), new Object[]{appName}));

        posBtn.setText(getContext().getString(R.string.ok));
        priceProtectCheckBox.setChecked(checked);
        // The contact field follows the checkbox: when checked it is enabled and black with the
        // cursor at the end, and when unchecked it is disabled and grey.
        priceProtectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                checked = z;
                contact.setEnabled(z);
                if (z) {
                    contact.setTextColor(getResources().getColor(android.R.color.black));
                    contact.setSelection(contact.getText().length());
                } else {
                    contact.setTextColor(Color.parseColor("#bbbbbb"));
                }
            }
        });
        // Applies the same enabled state and colour up front, since the listener fires only on
        // later changes.
        contact.setEnabled(checked);
        // Prefill order: first the contact saved by a past successful submit, then the user's
        // phone number; if both are empty the field is left as inflated.
        String contactX = PrefsHelper.getString("KEY_OF_PRICE_PROTECTION_CONTACT", "");
        if (TextUtils.isEmpty(contactX)) {
            UserInfo userInfo = SessionHelper.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getPhoneNum())) {
                UserInfo userInfo2 = SessionHelper.getUserInfo();
                contactX = userInfo2.getPhoneNum();
            }
        }
        if (!TextUtils.isEmpty(contactX)) {
            contact.setText(contactX);
        }
        if (checked) {
            contact.setSelection(contactX.length());
            contact.setTextColor(getResources().getColor(android.R.color.black));
        } else {
            contact.setTextColor(Color.parseColor("#bbbbbb"));
        }
        posBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // With the checkbox on, an empty contact shows a toast and returns before the
                // statistics event. Otherwise the keyboard is hidden and the contact is submitted.
                if (checked) {
                    if (TextUtils.isEmpty(contact.getText().toString())) {
                        ToastUtils.show((CharSequence) "联系方式不能为空");
                        return;
                    }
                    KeyboardUtils.hideKeyboard(host.getActivity());
                    PriceProtectionManager.Companion.getInstance().addProtectedGameWithCallback(softData.getAppId(), contact.getText().toString(), new RequestCallback() {
                        @Override
                        public void onSuccess(RequestResult protectResult) {
                            PrefsHelper.putString("KEY_OF_PRICE_PROTECTION_CONTACT", contact.getText().toString());
                            setVisibility(GONE);
                            EventBus.getDefault().post(new Events.RefreshEvent());
                        }

                        @Override
                        public void onFailure(RequestResult protectResult) {
                            Logger.log("GameDetailPriceProtectedView", "joinPriceProtectionNotification fail! Err:" + protectResult.code);
                        }

                        @Override
                        public void onProgress(int i, int i2) {

                        }
                    });
                } else {
                    setVisibility(GONE);
                    EventBus.getDefault().post(new Events.RefreshEvent());
                }
                // Reported as soon as the request is sent or the view is hidden, without waiting
                // for the request's result.
                StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName).put("state", checked ? "1" : "0").report(1022);
            }
        });

        priceProtectRule.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Opens the rule page in a web activity started from the host's activity.
                ActivityLauncher.startWebActivity(host.getActivity(), getContext().getString(R.string.price_protect_rule), UrlConfig.Web.PRICE_PROTECT_RULE);
                StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName).report(1024);
            }
        });

        closeBtn.setVisibility(VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                setVisibility(GONE);
                EventBus.getDefault().post(new Events.RefreshEvent());
            }
        });
    }

    /**
     * The login listener posts RefreshEvent only on LOGIN_SUCCESS, but hides the prompt for any
     * result. The statistics event is reported right after login starts and carries the current
     * checkbox state.
     */
    private final void loginFromPopup() {
        LoginHelper loginHelper = LoginHelper.getInstance();
        Context context = getContext();
        loginHelper.login(context, new PayBalanceListener() {
            public final void onResult(int errCode) {
                Logger.log("GameDetailPriceProtectedView", "errCode===>" + errCode);
                if (errCode == LoginHelper.LOGIN_SUCCESS) {
                    EventBus.getDefault().post(new Events.RefreshEvent());
                }
                hidePopup();
            }

        });
        StatisticsManager.getInstance().newEvent()
                .put("appName", softData.getBase().getAppName())
                .put("pkgName", softData.getBase().getPkgName())
                .put("state", checked ? "1" : "0")
                .report(1017);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onShowPriceProtectionDialogEvent(Events.ShowPriceProtectionEvent showPriceProtectionEvent) {
        // Ignores null events and events for other app ids. A match opens the dialog that suits
        // the login state directly, without going through PriceProtectionManager.
        if (showPriceProtectionEvent != null && showPriceProtectionEvent.getId() == softData.getAppId()) {
            showFromEvent = showPriceProtectionEvent.isFromEvent();
            UserInfo userInfo = SessionHelper.getUserInfo();
            if (userInfo.isLogined()) {
                String appName = softData.getBase().getAppName();
                String pkgName = softData.getBase().getPkgName();
                showHasGotDialog(appName, pkgName);
            } else {
                showNotLoginDialog();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so events posted while the view is detached are not
        // received, and the unregister below stops the bus from holding a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker dVar) {
            this();
        }
    }
}
