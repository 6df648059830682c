/*
 * Shows a form that takes a contact for a game's open-server reminder, plus a list of recommended
 * games, and talks to an OpenServerRemindPresenter through the CommentListCallback methods.
 * setGame stores the game, asks the presenter for recommendations and wires the click handlers, so
 * it must run before the buttons do anything. The presenter answers through onCommentsLoaded,
 * which builds the game rows and reveals the content, and through onLoad, which hides the form and
 * shows the success view. The submitted flag is shared by both click handlers and stops remindMe
 * from being sent again once onLoad has run.
 */
package com.ll.llgame.module.game_detail.widget.openserver;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.binding.OpenServerRemindMeViewBinding;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.callback.CommentCallback;
import com.ll.llgame.module.game_detail.adapter.item.AppItemInfo;
import com.ll.llgame.module.game_detail.presenter.OpenServerRemindPresenter;
import com.xxlib.utils.ToastUtils;
import com.xxlib.utils.keyboard.KeyboardUtils;
import com.xxlib.utils.prefs.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OpenServerRemindMeView extends FrameLayout implements
		CommentCallback.CommentListCallback {

	/**
	 * Becomes true only in onLoad. After that, neither closing nor submitting calls remindMe again.
	 */
	private boolean submitted;
	/**
	 * Created and bound in the constructor with this view as its callback, so it is never null
	 * when setGame or a click handler uses it.
	 */
	private CommentCallback.CommentListener presenter;

	private OpenServerRemindMeViewBinding binding;

	/**
	 * Both set only by setGame; the click handlers read them when clicked, so they see the values
	 * from the latest setGame call.
	 */
	private String appName;
	private long gameId;

	public OpenServerRemindMeView(Context context) {
		super(context);
		// With attachToRoot true, the inflated layout becomes a child of this FrameLayout.
		OpenServerRemindMeViewBinding binding = OpenServerRemindMeViewBinding
				.inflate(LayoutInflater.from(context), this, true);
		this.binding = binding;
		initPresenter();
	}

	private final void initPresenter() {
		presenter = new OpenServerRemindPresenter();
		presenter.onBind(this);
	}

	/**
	 * Each call sends a new recommendation request and calls initViews again, which replaces the
	 * click listeners and refills the contact field.
	 */
	public final void setGame(long gameId, String appName) {
		this.gameId = gameId;
		this.appName = appName;
		// Passes 0 and 3 through to the presenter; the result comes back later through
		// onCommentsLoaded.
		presenter.requestRemindGames(this.gameId, 0, 3);
		initViews();
	}

	private final void initViews() {
		binding.openServerRemindMeViewClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close event is posted first, so listeners hear about the close whether or
				// not a request follows.
				EventBus.getDefault().post(new Events.CloseOpenServerRemindMeEvent());
				if (!submitted) {
					// Closing before a successful submit still sends the remind-me request, with an empty
					// contact.
					presenter.remindMe(gameId, "");
				}
				// Reported on every close, before or after a submit, tagged with the app name.
				StatisticsManager.getInstance().newEvent().put("appName", appName).report(1769);
			}
		});
		binding.openServerRemindMeViewSubmitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				EditText editText = binding.openServerRemindMeViewEdit;
				submitContact(editText.getText().toString());
			}
		});
		// Prefers the contact saved by submitContact under the prefix plus the user's uin; if none
		// is stored, falls back to the account's phone number.
		UserInfo userInfo = SessionHelper.getUserInfo();
		if (!TextUtils.isEmpty(PrefsHelper
				.getString("KEY_OF_OPEN_SERVER_REMIND_ME_CONTACT_" + userInfo
						.getUin()))) {
			binding.openServerRemindMeViewEdit.setText(
					PrefsHelper.getString("KEY_OF_OPEN_SERVER_REMIND_ME_CONTACT_"
							+ SessionHelper.getUserInfo()
							.getUin()));
		} else {
			binding.openServerRemindMeViewEdit.setText(SessionHelper.getUserInfo().getPhoneNum());
		}
	}

	@Override
	public void onCommentsLoaded(List<? extends AppItemInfo> mc){
		// A null list counts as empty; flag1 ends up true exactly in that case.
		Collection collection = (Collection) mc;
		boolean flag1;
		boolean flag2 = collection == null || collection.isEmpty();

		if (!flag2) {
			flag1 = false;
		} else {
			flag1 = true;
		}

		if (flag1) {
			TextView textView2 = binding.openServerRemindMeViewRecommendTitle;
			textView2.setVisibility(8);
			LinearLayout linearLayout1 = binding.openServerRemindMeViewGameList;
			linearLayout1.setVisibility(8);
			// The card background is applied only when there is nothing to recommend.
			binding.openServerRemindMeViewContainer.setBackgroundResource(R.drawable.bg_common_card);
		} else {
			TextView textView = binding.openServerRemindMeViewRecommendTitle;
			textView.setVisibility(0);
			LinearLayout linearLayout1 = binding.openServerRemindMeViewGameList;
			linearLayout1.setVisibility(0);
			// A later load replaces the rows of an earlier one.
			linearLayout1.removeAllViews();
			Iterator iterator = mc.iterator();
			while (iterator.hasNext()) {
				AppItemInfo itemInfo = (AppItemInfo) iterator.next();
				View itemView = createRecommendView(itemInfo);
				binding.openServerRemindMeViewGameList.addView(itemView);
			}
		}
		// Runs in both branches: 0 is View.VISIBLE and 8 is View.GONE, so content and close button
		// appear and the loading bar goes away.
		LinearLayout linearLayout = binding.openServerRemindMeViewContent;
		linearLayout.setVisibility(0);
		ImageView imageView = binding.openServerRemindMeViewClose;
		imageView.setVisibility(0);
		ProgressBar progressBar = binding.openServerRemindMeViewLoadingProgress;
		progressBar.setVisibility(8);
	}

	@Override
	public void onLoad(){
		// Set before the views change, so a close or submit after this point skips remindMe.
		submitted = true;
		TextView textView = binding.openServerRemindMeViewTips;
		textView.setVisibility(8);
		EditText editText = binding.openServerRemindMeViewEdit;
		editText.setVisibility(8);
		TextView textView2 = binding.openServerRemindMeViewSubmitBtn;
		textView2.setVisibility(8);
		TextView textView3 = binding.openServerRemindMeViewSuccess;
		textView3.setVisibility(0);
		// The edit field has just been hidden, so the keyboard tied to it is dismissed.
		KeyboardUtils.hideKeyboard(getContext(), binding.openServerRemindMeViewEdit);
	}

	/**
	 * Each AppItemInfo gets its own OpenServerRemindMeGameView, filled through setSoftData.
	 */
	private View createRecommendView(AppItemInfo data) {
		Context context = getContext();
		OpenServerRemindMeGameView view = new OpenServerRemindMeGameView(
				context);
		view.setSoftData(data);
		return view;
	}

	/**
	 * An empty contact only shows a toast and returns: no request, nothing saved, no statistics.
	 */
	private void submitContact(String contact) {
		if (TextUtils.isEmpty((CharSequence) contact)) {
			ToastUtils.show((CharSequence) "联系方式不能为空");
			return;
		}
		// After onLoad the contact is still saved and the event still reported, but no second
		// remindMe is sent.
		if (!submitted) {
			presenter.remindMe(gameId, contact);
		}
		// Saved per user, e.g. uin 42 writes KEY_OF_OPEN_SERVER_REMIND_ME_CONTACT_42, which
		// initViews reads back next time.
		PrefsHelper.putString("KEY_OF_OPEN_SERVER_REMIND_ME_CONTACT_" + SessionHelper.getUserInfo()
						.getUin(), contact);
		StatisticsManager.getInstance().newEvent().put("appName", appName)
				.report(1766);
	}
}
