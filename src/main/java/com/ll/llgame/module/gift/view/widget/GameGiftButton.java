/*
 * A text button whose label and enabled state follow the gift last passed to setGiftInfo: "复制"
 * when it has a code, "领取" while codes remain, otherwise disabled. A tap either copies the code to
 * the clipboard, optionally handing off to an install listener, or sends a claim request. The
 * claim's success reaches this button and the sibling gift widgets through the default EventBus.
 * The button is registered on the bus only while attached, through EventBusAttachListener.
 */
package com.ll.llgame.module.gift.view.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.request.GiftRequest;
import com.ll.llgame.view.helper.ToastHelper;
import com.proto.data.GameProto;
import com.xxlib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A gift's button: claims a code while codes are left, then copies the claimed code. A claim
 * posts ButtonStatusChangeEvent with the gift as it now stands, so every widget of the gift
 * follows.
 */
public class GameGiftButton extends AppCompatTextView implements View.OnClickListener {
    /**
     * Null until setGiftInfo is first called; while it is null, onClick and the event handler both
     * do nothing.
     */
    private GiftProto.Gift gift;
    private OnClickListener installListener;
    private GameProto.SoftData softData;

    public GameGiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        addOnAttachStateChangeListener(new EventBusAttachListener());
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        this.gift = gift;
        if (gift.hasCode()) {
            setText("复制");
        } else {
            setText(gift.getRemainCount() > 0 ? "领取" : "已领完");
        }
        // Enabled when there is a code to copy or codes are left. For example, no code and a
        // remain count of 0 shows 已领完 and turns taps off.
        setEnabled(gift.hasCode() || gift.getRemainCount() > 0);
    }

    /** Told after a code is copied, while the gift's game can be downloaded. */
    public void setClickInstallListener(OnClickListener listener) {
        installListener = listener;
    }

    /** The game that is downloaded right after a code is copied. */
    public void setDownloadDirectly(GameProto.SoftData softData) {
        this.softData = softData;
    }

    @Override
    public void onClick(View v) {
        if (gift == null) {
            return;
        }
        if (gift.hasCode()) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("gift code", gift.getCode()));
            ToastUtils.show("礼包码已复制");
            // The install listener runs only when both a game and a listener have been set; either
            // one alone is ignored.
            if (softData != null && installListener != null) {
                installListener.onClick(this);
            }
            return;
        }
        // Without a code, a tap claims one. The label does not change here; it changes only when
        // the posted event comes back through onButtonStatusChange.
        GiftRequest.requestClaimGift(gift.getGiftId(), new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                // Takes the first gift in the response's gift detail as the gift's new state, and
                // that state is what every listener receives.
                GiftProto.Gift claimed = ((ResponseProto.Response) result.data).getGiftDetail().getGifts(0);
                ToastUtils.show("领取成功");
                EventBus.getDefault().post(new Events.ButtonStatusChangeEvent().setGift(claimed));
            }

            @Override
            public void onFailure(RequestResult result) {
                // Code 1001 gets a login prompt, which needs the view's context to be an Activity
                // for the cast. Any other failure shows the server's message.
                if (result.code == 1001) {
                    ToastHelper.showLoginTip((Activity) getContext());
                } else {
                    ToastUtils.show(result.message);
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(Events.ButtonStatusChangeEvent event) {
        // Matching by gift id ignores events for other gifts on the same bus. A match replays
        // setGiftInfo with the new state, which updates the label and the enabled flag.
        if (gift != null && event.getGift().getGiftId() == gift.getGiftId()) {
            setGiftInfo(event.getGift());
        }
    }
}
