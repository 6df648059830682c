/*
 * Base for the detail-page tab fragments. It inflates a shared layout with a recycler view and a
 * no-data title, rebuilds the game's SoftData from the fragment arguments, and wires the
 * subclass's adapter to a vertical list. On view creation, initViews runs parseSoftData, then
 * initPresenter, then sets an empty-data card and a loader that forwards paging to loadData. The
 * adapter is attached to the list only in onPageLazyStart.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.a.a.f;
import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.fragment.BasePageFragment;
import com.ll.llgame.module.game_detail.widget.CardItemView;
import com.ll.llgame.module.game_detail.widget.GameDetailSubNoDataTitle;

public abstract class GameDetailSubBaseFragment extends BasePageFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_title)
    GameDetailSubNoDataTitle mNoDataTitle;
    protected GameProto.SoftData softData;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_detail_sub_base,
                container, false);
        // The Unbinder is kept so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void initViews() {
        // softData must be parsed before initPresenter, because every subclass hands softData to
        // its presenter there.
        parseSoftData();

        initPresenter();
        // 空数据时展示的视图
        CardItemView cardItem = new CardItemView();
        cardItem.a(getContext());
        // cardItem.a receives the text only when getEmptyText is non-empty: GiftFragment's text is
        // passed, while CommentFragment's null is skipped.
        if (!TextUtils.isEmpty(getEmptyText())) {
            cardItem.a(getEmptyText());
        }

        getAdapter().setShowLoadEnd(false);
        getAdapter().a(cardItem);
        // The loader forwards each page number, page size and callback wrapper unchanged to the
        // subclass's loadData.
        getAdapter().a( new f<com.chad.library.a.a.c.c_2>() {
            @Override
            public void a(int pullDownPageNo, int pageSize,
                          com.chad.library.a.a.e_2<com.chad.library.a.a.c.c_2> callbackWrap) {
                loadData(pullDownPageNo, pageSize, callbackWrap);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    protected abstract void loadData(int pullDownPageNo, int pageSize, com.chad.library.a.a.e_2 callbackWrap);

    protected abstract void initPresenter();

    protected abstract com.chad.library.a.a.c_2 getAdapter();

    protected abstract CharSequence getEmptyText();

    /**
     * Without arguments, softData keeps its previous value. If the bytes fail to parse, the
     * exception is printed and softData is likewise left unchanged.
     */
    private void parseSoftData() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                softData = GameProto.SoftData.parseFrom(bundle.getByteArray("KEY_OF_GAME_SUB_SOFT_DATA"));
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageLazyStart() {
        super.onPageLazyStart();
        // Attaching the adapter here, rather than in initViews, is what the subclasses'
        // getRecyclerView() == null checks detect before a reload.
        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
