/*
 * Starts the discover feed. The activity attaches itself to a DiscoverPresenter as its view,
 * builds a MainAdapter whose page loader asks the presenter only for page 0, and shows the feed in
 * a vertical RecyclerView. onDestroy detaches the presenter before calling super, pairing the
 * attach made in onCreate.
 */
package com.ll.llgame.module.main.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.c.c_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.contract.DiscoverContract;
import com.ll.llgame.module.main.presenter.DiscoverPresenter;
import com.ll.llgame.module.main.view.adapter.MainAdapter;
import com.ll.llgame.view.activity.BaseActivity;

/** The launcher screen: the discover feed. */
public class LLMainActivity extends BaseActivity implements DiscoverContract.View {
    private final DiscoverPresenter presenter = new DiscoverPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Attached before the adapter's loader is installed, so the presenter already has its view
        // when any load passes through it.
        presenter.attachView(this);
        MainAdapter adapter = new MainAdapter();
        adapter.setShowLoadEnd(false);
        // The feed comes in one answer: a later page is none.
        adapter.a((com.chad.library.a.a.f<c_2>) (pageNo, pageSize, callback) -> {
            if (pageNo == 0) {
                presenter.loadData(callback);
            } else {
                callback.a();
            }
        });
        RecyclerView list = findViewById(R.id.main_discover_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public ViewHost getViewHost() {
        // Returning this compiles only because the activity, through BaseActivity, is itself a
        // ViewHost.
        return this;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
