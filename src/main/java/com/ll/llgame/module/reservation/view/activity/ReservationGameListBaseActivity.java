/*
 * Shared list screen for the reservation module: subclasses supply the title, empty text,
 * presenter and item decoration, and this class wires them together. onCreate inflates the
 * binding, then builds the toolbar, a vertical RecyclerView, the presenter and the adapter, and
 * the adapter's page loads go to the presenter's loadData. onDestroy lets the presenter drop its
 * reference to this activity.
 */
package com.ll.llgame.module.reservation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.d.e_2;
import com.ll.llgame.R;
import com.ll.llgame.binding.ReservationBaseGameListBinding;
import com.ll.llgame.module.reservation.adapter.ReservationAdapter;
import com.ll.llgame.module.reservation.contract.ReservationContract;
import com.ll.llgame.view.activity.BaseActivity;
import com.app.proto.net.ViewHost;

public abstract class ReservationGameListBaseActivity extends BaseActivity implements View.OnClickListener,
        ReservationContract.ReservationView {
    public static final Companion companion = new Companion();
    public ReservationBaseGameListBinding binding;
    public ReservationAdapter adapter;
    private ReservationContract.ReservationPresenter presenter;

    public final ReservationAdapter getAdapter() {
        ReservationAdapter currentAdapter = this.adapter;

        return currentAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads it throughout.
        ReservationBaseGameListBinding inflatedBinding = ReservationBaseGameListBinding.inflate(this.getLayoutInflater());
        this.binding = inflatedBinding;

        this.setContentView(inflatedBinding.getRootView());
        this.initViews();
    }

    private final void initViews() {
        this.initToolbar();
        ReservationBaseGameListBinding currentBinding = this.binding;

        RecyclerView recyclerView = currentBinding.gameList;
        Context context = this;
        // 1 is LinearLayoutManager.VERTICAL; false keeps the normal, non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        currentBinding = this.binding;

        currentBinding.gameList.addItemDecoration(this.createItemDecoration());
        // The presenter is created and attached before the adapter's loader is set, so the first
        // page request finds it in place. BaseReservationPresenter's only constructor already
        // attaches the view, so this call attaches it a second time with a new wrapper.
        this.presenter = this.createPresenter();
        this.presenter.attachView(this);
        this.adapter = new ReservationAdapter();
        b_2 emptyView = new b_2();
        emptyView.a(context);
        // The empty text is passed on only when the subclass returns non-null, non-empty text.
        if (!TextUtils.isEmpty(this.getEmptyText())) {
            emptyView.a((CharSequence) this.getEmptyText());
        }

        ReservationAdapter currentAdapter = this.adapter;

        currentAdapter.a((e_2) emptyView);
        currentAdapter = this.adapter;

        // Each page load from the adapter goes to presenter.loadData with its page number, size
        // and completion callback; the presenter field is read at call time.
        currentAdapter.a(new com.chad.library.a.a.f<c_2>() {
            @Override
            public final void a(int pageNo, int pageSize, com.chad.library.a.a.e_2<c_2> onLoadDataCompleteCallback) {
                ReservationGameListBaseActivity.this.presenter.loadData(pageNo, pageSize, onLoadDataCompleteCallback);
            }
        });
        currentBinding = this.binding;

        recyclerView = currentBinding.gameList;
        ReservationAdapter listAdapter = this.adapter;

        // The adapter is set on the list only after the empty view and the loader are in place.
        recyclerView.setAdapter(listAdapter);
    }

    private final void initToolbar() {
        ReservationBaseGameListBinding currentBinding = this.binding;

        currentBinding.titleBar.setTitle(this.getTitleText());
        currentBinding = this.binding;

        currentBinding.titleBar.setLeftImgOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on the title bar's left image, and that click closes
        // the screen.
        if (v.getId() == R.id.left_img) {
            this.finish();
        }

    }

    @Override
    public ViewHost getViewHost() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the presenter's view wrapper once the activity is gone.
        this.presenter.destroy();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each hook is called once per onCreate, except getEmptyText, which initViews reads up to
     * twice.
     */
    protected abstract String getTitleText();

    protected abstract String getEmptyText();

    protected abstract ReservationContract.ReservationPresenter createPresenter();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();
}
