/*
 * Base of the two income record pages. onCreateView inflates the binding, onViewCreated sets up
 * the list and builds the adapter with an empty hint and a page loader, and onPageLazyStart
 * attaches the adapter, so the binding must exist before either of the later two runs. Subclasses
 * supply only load, which sends the request for one page, and getEmptyHint.
 */
package com.ll.llgame.module.my_income.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;
import com.ll.llgame.binding.CommonListFragmentBinding;
import com.ll.llgame.module.common.view.fragment.BasePageFragment;
import com.ll.llgame.module.my_income.view.adapter.IncomeAdapter;
import com.ll.llgame.view.widget.decoration.CommonItemDecoration;

/**
 * 我的收益的记录页：分页列表，首次显示时加载
 */
public abstract class IncomeFragment<T extends c_2> extends BasePageFragment {

    private CommonListFragmentBinding binding;
    private IncomeAdapter<T> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommonListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.fragmentCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentCommonList.addItemDecoration(new CommonItemDecoration(getContext()));
        adapter = new IncomeAdapter<>();
        adapter.a(new b_2().a(getContext()).a(getEmptyHint()));
        adapter.a(new f<T>() {
            @Override
            public void a(int pageNo, int pageSize, e_2<T> callback) {
                // When load reports that the request was not sent, callback.a() is called right
                // here, since no request was handed on to reach the callback.
                if (!load(pageNo, pageSize, callback)) {
                    callback.a();
                }
            }
        });
    }

    @Override
    public void onPageLazyStart() {
        super.onPageLazyStart();
        // The adapter is built in onViewCreated but set on the list only here, so the list has no
        // adapter until this method runs.
        binding.fragmentCommonList.setAdapter(adapter);
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        // Until onViewCreated has built the adapter it is null, and refresh does nothing.
        if (adapter != null) {
            adapter.reload();
        }
    }

    /** Asks for one page; false when the request could not be sent. */
    protected abstract boolean load(int page, int count, e_2<T> callback);

    protected abstract String getEmptyHint();
}
