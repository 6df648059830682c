/*
 * Recharge screen where the user picks a preset amount or types one, then taps a payment channel
 * to pay. onCreate binds the views, preselects the 50 item and loads payment init, which stores
 * channels and config in the PayDataManager singleton and fills the channel list. Choosing a
 * channel calls startRecharge. It validates the amount, then creates the order on a worker thread.
 * Back on the UI thread, handleInitResult, startChannelPayment and handlePaymentResult run in turn
 * and report the outcome to PayDataManager. mPaying stops a second recharge from starting while
 * one is running, and resume and activity-result calls are passed on to an optional lifecycle
 * callback.
 */
package module.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.SafeRequestCallback;
import com.app.proto.net.RequestResult;
import com.proto.model.PayProto;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.base.helper.AppInstallChecker;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.core.manager.PayBalanceListener;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.pay.manager.PayDataManager;
import com.ll.llgame.module.pay.api.GPSDKGamePayment;
import com.ll.llgame.module.pay.api.IActivityLifeCycleCallback;
import com.ll.llgame.module.pay.model.PayInitResult;
import com.ll.llgame.module.pay.model.PaymentRequest;
import com.ll.llgame.module.pay.model.PaymentResult;
import com.ll.llgame.module.pay.request.PayApiHelper;
import com.ll.llgame.module.pay.view.adapter.RechargeChannelAdapter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogConfig;
import com.ll.llgame.view.helper.ToastHelper;
import com.ll.llgame.view.widget.EditTextWithClear;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;
import com.xxlib.utils.AmountFormatter;
import com.xxlib.utils.NumberUtils;
import com.xxlib.utils.ToastUtils;
import com.xxlib.utils.keyboard.KeyboardUtils;
import com.xxlib.utils.log.Logger;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, PayBalanceListener {

    @BindView(R.id.activity_recharge_content)
    View mContentView;
    @BindView(R.id.gp_title_bar)
    GPGameTitleBar mTitleBar;
    @BindView(R.id.recharge_sweetian_tips)
    TextView mRechargeTips;
    @BindView(R.id.recharge_my_money_info)
    TextView mRechargeMyMoneyInfo;
    @BindView(R.id.recharge_balance_for_gp_tips)
    TextView mBalanceTips;
    @BindView(R.id.recharge_root)
    LinearLayout mRoot;
    @BindView(R.id.activity_recharge_et_input_amount)
    EditTextWithClear mEtInputAmount;
    @BindView(R.id.activity_recharge_money_item_50)
    TextView mMoneyItem50;
    @BindView(R.id.activity_recharge_money_item_80)
    TextView mMoneyItem80;
    @BindView(R.id.activity_recharge_money_item_100)
    TextView mMoneyItem100;
    @BindView(R.id.activity_recharge_money_item_500)
    TextView mMoneyItem500;
    @BindView(R.id.activity_recharge_money_item_1000)
    TextView mMoneyItem1000;
    @BindView(R.id.activity_recharge_money_item_2000)
    TextView mMoneyItem2000;
    @BindView(R.id.activity_recharge_rv_channel)
    RecyclerView mChannelRecyclerView;

    private Unbinder mUnbinder;

    private RechargeChannelAdapter mChannelAdapter;
    /**
     * Created in initStateView. Its click listener reloads payment init after a failure.
     */
    private com.chad.library.a.a.d.a_2 mStateView;

    /** Set and cleared on the UI thread. While true, startRecharge returns early. */
    private volatile boolean mPaying;

    /**
     * The preset item currently selected, or null when the typed amount matches no preset. Each
     * preset carries a Float tag set in initTitleAndChannels, and the text watcher compares the
     * typed value with it.
     */
    private TextView mSelectedMoneyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before any @BindView field is used. The Unbinder is kept so onDestroy
        // can release the bindings.
        mUnbinder = ButterKnife.bind(this);

        // Paired with removeListener in onDestroy. While registered, onLoginStateChanged refreshes
        // the balance text.
        EventBusManager.getInstance().addListener(this);

        mEtInputAmount.getEditText().setLongClickable(false);

        // The call order matters. initStateView must run before loadPaymentInit uses mStateView.
        // initTitleAndChannels creates mChannelAdapter and sets the preset tags before
        // bindClickListeners attaches the channel listener, so swapping them would dereference a
        // null adapter.
        initStateView();

        initTips();
        initTitleAndChannels();

        bindClickListeners();

        // Goes through onClick to selectMoneyItem. That marks the 50 item and fills the field with
        // its formatted tag, so the screen opens with an amount already entered. It depends on the
        // listeners and tags set above.
        mMoneyItem50.performClick();

        mStateView.a(1);
        loadPaymentInit();
    }

    private void initTips() {
        mBalanceTips.setText("我的" + "平台币");
        mRechargeTips.setText(getString(R.string.recharge_sweet_tips, "平台币"));
    }

    private void bindClickListeners() {
        mMoneyItem50.setOnClickListener(this);
        mMoneyItem80.setOnClickListener(this);
        mMoneyItem100.setOnClickListener(this);
        mMoneyItem500.setOnClickListener(this);
        mMoneyItem1000.setOnClickListener(this);
        mMoneyItem2000.setOnClickListener(this);

        // Two cooperating callbacks. onTextChanged drops a preset selection that no longer matches
        // the text, and afterTextChanged trims input that breaks isValidAmount.
        mEtInputAmount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Drop the preset selection once the typed amount no longer matches it
                if (mSelectedMoneyItem != null) {
                    // Compares the typed value with the item's Float tag. "50" keeps the 50 item;
                    // "50.5", a leading point or empty text clears it.
                    if (TextUtils.isEmpty(sequence) || sequence.toString().startsWith(".")
                            || Float.parseFloat(sequence.toString()) != (Float) mSelectedMoneyItem.getTag()) {
                        mSelectedMoneyItem.setSelected(false);
                        mSelectedMoneyItem = null;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int selectionStart = mEtInputAmount.getEditText().getSelectionStart();
                int selectionEnd = mEtInputAmount.getEditText().getSelectionEnd();
                // The watcher is detached while it edits, because each delete would otherwise call
                // this watcher again from inside itself. Each pass removes the character before
                // the cursor plus any selected range. Example: "12.345" with the cursor at 6 fails
                // the two-decimal rule, so index 5 is deleted, giving "12.34", which passes and
                // ends the loop. The loop also stops once the cursor reaches 0.
                mEtInputAmount.getEditText().removeTextChangedListener(this);
                // Remove characters before the cursor until the amount is valid
                while (editable != null && !isValidAmount(editable.toString()) && selectionStart != 0) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                    mEtInputAmount.getEditText().setSelection(selectionStart);
                }
                mEtInputAmount.getEditText().addTextChangedListener(this);
            }
        });

        // Picking a channel records it in PayDataManager and starts the recharge at once. There is
        // no separate pay button.
        mChannelAdapter.setOnChannelSelectListener(new RechargeChannelAdapter.OnChannelSelectListener() {
            @Override
            public void onChannelSelected(int channelPos) {
                PayDataManager.getInstance().selectChannel(channelPos);
                startRecharge();
            }
        });
    }

    // At most 7 characters and 2 decimal places, and no leading dot
    private boolean isValidAmount(String s) {
        // Worked cases: "1234567" passes the length check, while "12345678" fails. "12.345" has
        // indexOf 2 and length 6, so 6 - 2 - 1 = 3 decimals, which fails. An empty string passes
        // every check and returns true.
        if (s.length() > 7) {
            return false;
        }
        if (s.contains(".") && (s.length() - s.indexOf(".") - 1) > 2) {
            return false;
        }
        if (s.startsWith(".")) {
            return false;
        }
        return true;
    }

    private void initStateView() {
        mStateView = new com.chad.library.a.a.d.a_2();
        mStateView.a(mRoot, R.id.activity_recharge_content);
        mStateView.a(new com.chad.library.a.a.d.b_2.a_2() {
            @Override
            public void onClickStateView(int state) {
                // Only states 3 and 4 retry. Every failure path in loadPaymentInit passes 4, so
                // tapping the state view after a failed load requests it again.
                if (state == 3 || state == 4) {
                    loadPaymentInit();
                }
            }
        });
    }

    private void initTitleAndChannels() {
        mTitleBar.setTitle(R.string.recharge_title);
        mTitleBar.setRightText(R.string.bill_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports a statistics event before opening the bill screen.
                StatisticsManager.getInstance().newEvent().report(2300);
                ActivityLauncher.startBillActivity(RechargeActivity.this);
            }
        });
        mTitleBar.setLeftImage(R.drawable.icon_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The tags must be Float. selectMoneyItem checks instanceof Float, and the text watcher
        // casts the tag to Float to compare it with the parsed input.
        mMoneyItem50.setTag(50f);
        mMoneyItem80.setTag(80f);
        mMoneyItem100.setTag(100f);
        mMoneyItem500.setTag(500f);
        mMoneyItem1000.setTag(1000f);
        mMoneyItem2000.setTag(2000f);

        // Gives a numeric keyboard with a decimal point. isValidAmount then limits the length and
        // the number of decimals.
        mEtInputAmount.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mChannelAdapter = new RechargeChannelAdapter(this);
        mChannelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChannelRecyclerView.addItemDecoration(new CommonItemDecoration.Builder(this).setColor(getResources().getColor(R.color.divider_light)).setSize(0.5f).build());
        mChannelRecyclerView.setAdapter(mChannelAdapter);

        refreshBalance();
    }

    private void loadPaymentInit() {
        // The content view stays hidden until a successful response with at least one channel
        // makes it visible.
        mStateView.a(1);
        mContentView.setVisibility(View.GONE);
        // When requestPayInit returns false, the same failure UI as the callback's is shown at
        // once: content hidden, state 4 and a retry toast.
        if (!PayApiHelper.requestPayInit("",
                new SafeRequestCallback(new RequestCallback() {
                    @Override
                    public void onFailure(RequestResult response) {
                        mStateView.a();
                        // 1001 shows the login tip, 1007 and any other code show a toast. Every
                        // branch hides the content and sets state 4, which makes the state view
                        // clickable for a retry.
                        if (response.code == 1001) {
                            mContentView.setVisibility(View.GONE);
                            mStateView.a(4);
                            ToastHelper.showLoginTip(RechargeActivity.this);
                        } else if (response.code == 1007) {
                            mContentView.setVisibility(View.GONE);
                            mStateView.a(4);
                            showToast("请求失败，请重试！");
                        } else {
                            mContentView.setVisibility(View.GONE);
                            mStateView.a(4);
                            showToast(R.string.recharge_init_failed_toast);
                        }
                    }

                    @Override
                    public void onProgress(int cur, int max) {
                    }

                    @Override
                    public void onSuccess(RequestResult response) {
                        // On success, channels and config are stored in the PayDataManager
                        // singleton. startRecharge and startChannelPayment read that shared state
                        // later.
                        PayProto.PayInitInfo payInitInfo = ((PayProto.PayInitResponse) response.data).getInitInfo();
                        PayDataManager dataManager = PayDataManager.getInstance();
                        dataManager.setPayChannels(payInitInfo.getPayChannelList());
                        dataManager.setPayConfig(payInitInfo.getPayConfig());
                        // An empty or null channel list counts as a failure even though the
                        // request succeeded, because with no channels no recharge can start.
                        if (dataManager.getPayChannels() == null || dataManager.getPayChannels().isEmpty()) {
                            mContentView.setVisibility(View.GONE);
                            mStateView.a(4);
                            showToast("请求失败，请重试！");
                            return;
                        }
                        // The adapter takes its items from the data manager, not from the raw
                        // proto list.
                        mChannelAdapter.setChannelList(dataManager.getChannelItems());
                        mStateView.a();
                        mContentView.setVisibility(View.VISIBLE);
                    }
                }, this))) {
            mStateView.a();
            mContentView.setVisibility(View.GONE);
            mStateView.a(4);
            showToast("请求失败，请重试！");
        }
    }

    private void refreshBalance() {
        // Balance and reward are turned into text with two decimal places by dividing by "1" at
        // scale 2.
        String balance = NumberUtils.divide(String.valueOf(SessionHelper.getUserInfo().getBalance()), "1", 2);
        String reward = NumberUtils.divide(String.valueOf(SessionHelper.getUserInfo().getRewardAmount()), "1", 2);
        String moneyInfo = getString(R.string.recharge_my_money_info, balance, reward);
        SpannableString spannableString = new SpannableString(moneyInfo);
        // Enlarges the first balance.length() characters, so the balance must come first in the
        // recharge_my_money_info template.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, balance.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mRechargeMyMoneyInfo.setText(spannableString);
    }

    private void selectMoneyItem(TextView textView) {
        KeyboardUtils.hideKeyboard(RechargeActivity.this);
        // Tapping an item that is already selected leaves the selection as it is but still refills
        // the field. mSelectedMoneyItem is updated before the text is set, so any watcher call
        // triggered by setText compares against the new item's tag.
        if (!textView.isSelected()) {
            textView.setSelected(true);
            if (mSelectedMoneyItem != null) {
                mSelectedMoneyItem.setSelected(false);
            }
            mSelectedMoneyItem = textView;
        }
        if (textView.getTag() != null && textView.getTag() instanceof Float) {
            String s = AmountFormatter.format((Float) textView.getTag());
            mEtInputAmount.setText(s);
            // Puts the cursor after the last character, so further typing appends to the preset
            // amount.
            mEtInputAmount.getEditText().setSelection(s.length());
        }
    }

    public void startRecharge() {
        KeyboardUtils.hideKeyboard(RechargeActivity.this);
        // Checks run in this order: empty text, parsed amount, upper limit, channel app installed,
        // then the mPaying guard. Only after all of them pass does the order thread start.
        String amountText = mEtInputAmount.getEditText().getText().toString();
        float amount = 0;
        if (TextUtils.isEmpty(amountText)) {
            showToast(R.string.recharge_error_input_money_empty);
            return;
        } else {
            try {
                // HALF_UP rounding at scale 2, so "12.345" would become 12.35. When parsing
                // throws, the error is logged and amount stays 0, which the amount <= 0 check
                // below reports with the empty-amount toast.
                amount = new BigDecimal(amountText).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } catch (Exception e) {
                Logger.e("RechargeActivity", e.toString());
            }
        }
        if (amountText.length() == 0) {
            showToast(R.string.recharge_error_input_money_empty);
            return;
        }

        if (amount <= 0) {
            showToast(R.string.recharge_error_input_money_empty);
            return;
        }

        // The limit is inclusive: 50000 is accepted and 50000.01 is rejected.
        if (amount > 50000) {
            showToast(R.string.recharge_error_input_money_too_large);
            return;
        }
        // These channels need the WeChat client
        if ((PayDataManager.getInstance().getPayChannel() == 512
                || PayDataManager.getInstance().getPayChannel() == 131072
                || PayDataManager.getInstance().getPayChannel() == 262146)
                && !AppInstallChecker.isAppInstalled(this, "com.tencent.mm")) {

            // Stops before mPaying is set, so the user can install the app or pick another channel
            // and try again.
            ToastUtils.show(R.string.recharge_error_no_install_wechat);
            return;
        }

        if (mPaying) {
            return;
        }
        // Set on the UI thread before the worker starts. Every path through handleInitResult and
        // startChannelPayment clears it again.
        mPaying = true;

        showLoading();

        // An effectively final copy, so the worker lambda can capture the validated amount.
        final float finalAmount = amount;
        // createOrder runs on this worker thread; the result is handled on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The payment object is stored in PayDataManager here. startChannelPayment reads
                // the same object back through getPayment.
                PayDataManager payDataManager = PayDataManager.getInstance();
                GPSDKGamePayment payment = new GPSDKGamePayment();
                payment.mCurrentActivity = RechargeActivity.this;
                payment.mItemCount = 1;
                // Item id and reserved string use the current time in milliseconds, so each
                // attempt has its own values.
                payment.mItemId = "" + System.currentTimeMillis();
                payment.mItemName = amountText + "平台币";
                payment.mItemOrigPrice = finalAmount;
                payment.mItemPrice = finalAmount;
                payment.mPaymentDes = "充值 " + amountText + "平台币";
                payment.mReserved = "reserved string-" + System.currentTimeMillis();
                payment.mSerialNumber = "0";
                payDataManager.setPayment(payment);
                PaymentRequest paymentRequest = new PaymentRequest(payDataManager.getPayment());
                paymentRequest.payChannel = PayDataManager.getInstance().getPayChannel();
                paymentRequest.amount = finalAmount;
                paymentRequest.extra = PayDataManager.getInstance().getPayExtra();
                PayInitResult initResult = payDataManager.createOrder(paymentRequest, true, null);
                hideLoading();
                // Results are shown on the UI thread.
                runOnUiThread(() -> handleInitResult(initResult, finalAmount));
            }
        }).start();
    }

    private void handleInitResult(PayInitResult initResult, float amount) {
        // 0 continues to channel payment. 1001 shows the login-expired message. Any other code
        // shows the server message (or a generic network error). Both clear mPaying on the UI
        // thread.
        switch (initResult.code) {
            default:
                if (!TextUtils.isEmpty(initResult.message)) {
                    showToast(initResult.message);
                } else {
                    showToast(R.string.common_net_error);
                }
                // handleInitResult already runs on the UI thread, and runOnUiThread runs the
                // Runnable at once when called from that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPaying = false;
                    }
                });
                break;
            case 1001:
                ToastUtils.show(R.string.gp_user_login_expired_msg);
                mPaying = false;
                break;
            case 0:
                // Only code 0 goes on to payment. mPaying stays true until startChannelPayment
                // clears it.
                startChannelPayment(initResult, amount);
                break;
        }
    }

    private void startChannelPayment(PayInitResult initResult, float amount) {
        PayDataManager dataManager = PayDataManager.getInstance();
        // The request is built from the selected channel, the payment stored by startRecharge and
        // the init result. Order id, pay info and amount are then filled in below.
        PaymentRequest paymentRequest = PayDataManager.getInstance().buildChannelRequest(PayDataManager.getInstance().getPayChannel(), dataManager.getPayment(), 1, initResult, this);
        // When no channel request is built, the method ends here and only clears mPaying.
        if (paymentRequest != null) {
            paymentRequest.payChannel = PayDataManager.getInstance().getPayChannel();
            paymentRequest.orderId = initResult.orderId;
            paymentRequest.payInfo = initResult.payInfo;
            paymentRequest.amount = amount;
            // pay runs on the UI thread here. mPaying is cleared once it returns and before the
            // result is handled, so a dialog shown for the result does not block a new attempt.
            PaymentResult paymentResult = dataManager.pay(paymentRequest);
            mPaying = false;
            handlePaymentResult(paymentResult, amount);
        } else {
            mPaying = false;
        }
    }

    protected void handlePaymentResult(PaymentResult paymentResult, float amount) {
        // Summary of the cases. 9000 reports 0 and posts RechargeSuccessEvent. 6001 shows a toast
        // and reports 4. 4000, 1001 and 1002 report 1000 only after the dialog button is tapped,
        // then finish the activity. 1003 also reports 1000 on tap but keeps the screen open. Any
        // other code reports 1000 at once.
        switch (paymentResult.code) {
            case 9000:
                PayDataManager.getInstance().notifyPayResult(0);
                EventBus.getDefault().post(new Events.RechargeSuccessEvent());
                break;
            case 6001:
                ToastUtils.show(R.string.recharge_failed);
                PayDataManager.getInstance().notifyPayResult(4);
                break;
            default:
                PayDataManager.getInstance().notifyPayResult(1000);
                break;
            case 4000:
            case 1001:
            case 1002:
                DialogConfig dialogInfo = new DialogConfig();
                dialogInfo.showTitle = true;
                dialogInfo.singleButton = true;
                dialogInfo.title = getString(R.string.tips);
                dialogInfo.positiveText = getString(R.string.i_got_it);
                dialogInfo.content = "抱歉，充值失败！";
                dialogInfo.listener = new DialogConfig.OnClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, Context context) {
                        dialog.dismiss();
                        PayDataManager.getInstance().notifyPayResult(1000);
                        finish();
                    }

                    // No body is needed here, because singleButton is set on this dialog.
                    @Override
                    public void onNegativeClick(Dialog dialog, Context context) {

                    }
                };
                ToastHelper.showDialog(this, dialogInfo);
                break;
            case 1003:
                DialogConfig confirmDialogInfo = new DialogConfig();
                confirmDialogInfo.showTitle = true;
                confirmDialogInfo.singleButton = true;
                confirmDialogInfo.title = getString(R.string.tips);
                confirmDialogInfo.positiveText = getString(R.string.i_got_it);
                confirmDialogInfo.content = "交易失败，请检查您是否安装微信客户端";
                confirmDialogInfo.listener = new DialogConfig.OnClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, Context context) {
                        dialog.dismiss();
                        PayDataManager.getInstance().notifyPayResult(1000);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, Context context) {

                    }
                };
                ToastHelper.showDialog(this, confirmDialogInfo);
                break;
        }
    }

    /**
     * Set from outside through setLifeCycleCallback. onResume and onActivityResult forward to it
     * only when it is non-null.
     */
    private IActivityLifeCycleCallback mLifeCycleCallback;

    public void setLifeCycleCallback(IActivityLifeCycleCallback lifeCycleCallback) {
        mLifeCycleCallback = lifeCycleCallback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLifeCycleCallback != null) {
            mLifeCycleCallback.onActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call from onCreate, then releases the ButterKnife bindings.
        EventBusManager.getInstance().removeListener(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLifeCycleCallback != null) {
            mLifeCycleCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginStateChanged(int type) {
        // Rebuilds the text from SessionHelper's current user info after each login-state change.
        refreshBalance();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the six preset items use this activity as their click listener, so any other id is
        // ignored.
        if (id == R.id.activity_recharge_money_item_50
                || id == R.id.activity_recharge_money_item_80
                || id == R.id.activity_recharge_money_item_100
                || id == R.id.activity_recharge_money_item_500
                || id == R.id.activity_recharge_money_item_1000
                || id == R.id.activity_recharge_money_item_2000) {
            selectMoneyItem((TextView) v);
        }
    }
}
