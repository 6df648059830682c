/*
 * Holds a Builder's settings until bind, which makes a fresh adapter by reflection, applies the
 * background, layout manager, decoration, empty view and click listener, then gives the adapter
 * either the loader itself or a wrapper that stops after the first page. The adapter is set on the
 * RecyclerView last. refresh reaches only the adapter made by the latest bind.
 */
package com.ll.llgame.view.widget.list;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;

/**
 * One paged list: its loader, adapter and look. bind puts it on a RecyclerView, which loads the
 * first page; refresh loads the list again from its first page.
 */
public class SingleRecyclerViewConfig {
    private final Builder builder;
    /**
     * Null until bind runs, so refresh before bind does nothing; a second bind replaces it with a
     * new instance.
     */
    private com.chad.library.a.a.c_2 adapter;

    private SingleRecyclerViewConfig(Builder builder) {
        this.builder = builder;
    }

    @SuppressWarnings("unchecked")
    public void bind(RecyclerView recyclerView) {
        try {
            // The adapter class needs a no-argument constructor that can be reached; any
            // reflective failure becomes an IllegalArgumentException that carries the cause.
            adapter = (com.chad.library.a.a.c_2) builder.adapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No public no-argument constructor: " + builder.adapterClass, e);
        }
        // Left unset, the RecyclerView keeps its own background; the boxed Integer tells an unset
        // value apart from any int color.
        if (builder.backgroundColor != null) {
            recyclerView.setBackgroundColor(builder.backgroundColor);
        }
        // Without a layout manager from the builder, a LinearLayoutManager on the builder's
        // activity is used, which lays rows out vertically by default.
        recyclerView.setLayoutManager(builder.layoutManager != null
                ? builder.layoutManager : new LinearLayoutManager(builder.activity));
        if (builder.itemDecoration != null) {
            recyclerView.addItemDecoration(builder.itemDecoration);
        }
        com.chad.library.a.a.d.b_2 emptyView = new com.chad.library.a.a.d.b_2();
        // Without tips, the b_2 instance is handed over as it was built.
        if (builder.noDataTips != null) {
            emptyView.a(builder.noDataTips);
        }
        adapter.a((com.chad.library.a.a.d.e_2) emptyView);
        if (builder.itemClickListener != null) {
            adapter.a(builder.itemClickListener);
        }
        // Only an exactly empty text turns the end row off; a null text, which is the default,
        // leaves it on. For example, setLoadEndText("") gives false, and no call gives true.
        adapter.setShowLoadEnd(!"".equals(builder.loadEndText));
        final BaseListLoader loader = builder.loader;
        // With load-more off, the wrapper passes page 0 on to the loader and answers every later
        // page with the same no-argument call that BaseListLoader's onError makes.
        adapter.a(builder.loadMoreEnabled ? loader : new f<c_2>() {
            @Override
            public void a(int pageNo, int pageSize, e_2<c_2> answer) {
                if (pageNo == 0) {
                    loader.a(pageNo, pageSize, answer);
                } else {
                    answer.a();
                }
            }
        });
        // Set last so the adapter already carries its loader and settings when the view takes it.
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final BaseListLoader loader;
        private final Class<?> adapterClass;
        private Integer backgroundColor;
        private String noDataTips;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;
        private com.chad.library.a.a.c_2.a_2 itemClickListener;
        private String loadEndText;
        /**
         * On unless setLoadMoreEnabled(false) is called.
         */
        private boolean loadMoreEnabled = true;

        public Builder(Activity activity, BaseListLoader loader, Class<?> adapterClass) {
            this.activity = activity;
            this.loader = loader;
            this.adapterClass = adapterClass;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setNoDataTips(String tips) {
            noDataTips = tips;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public Builder setOnItemClickListener(com.chad.library.a.a.c_2.a_2 listener) {
            itemClickListener = listener;
            return this;
        }

        /** An empty text drops the "no more" row under an ended list. */
        public Builder setLoadEndText(String text) {
            loadEndText = text;
            return this;
        }

        /** Without load-more, the list holds its first page only. */
        public Builder setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
            return this;
        }

        /** This build has no pull-to-refresh, so a list refreshes through refresh() alone. */
        public Builder setRefreshEnabled(boolean enabled) {
            return this;
        }

        public SingleRecyclerViewConfig build() {
            return new SingleRecyclerViewConfig(this);
        }
    }
}
