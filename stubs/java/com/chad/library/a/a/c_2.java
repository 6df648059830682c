// Stand-in for the adapter library fork (com.chad.library, names as the callers use them): a multi-type list
// adapter with header views, an empty view, item clicks and paging through a page loader.
package com.chad.library.a.a;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are laid out as the header views first, then either the data items or one empty row, then
 * one "no more" row once paging has ended and data exists; getItemViewType gives headers and those
 * two rows reserved types and asks each item for its own. Page requests are posted to the main
 * thread, and each answer is kept only if no reload has bumped the generation meanwhile and a load
 * is still pending. Binding a data row within PRELOAD rows of the end asks for the next page, and
 * a short or null page ends paging.
 */
public abstract class c_2<T extends com.chad.library.a.a.c.c_2, K extends d_2> extends RecyclerView.Adapter<K> {
    private static final int TYPE_HEADER = 0x7FFF0000;
    private static final int TYPE_EMPTY = 0x7FFFFFF0;
    private static final int TYPE_END = 0x7FFFFFF1;
    private static final int PAGE_SIZE = 15;
    /** A page is asked for once a row this close to the end is shown. */
    private static final int PRELOAD = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> headers = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private com.chad.library.a.a.d.e_2 emptyView;
    private f<T> loader;
    private a_2 clickListener;
    private b_2 itemClickListener;
    private RecyclerView recyclerView;
    private boolean showEnd = true;
    private boolean started;
    private boolean loading;
    private boolean ended;
    private int nextPage;
    /** Counts reloads, so that the answer to a replaced request is dropped. */
    private int generation;

    /** Makes the holder of a view type. */
    protected abstract K d(ViewGroup parent, int viewType);

    /** Inflates a row layout into parent without attaching it. */
    protected View a(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /** The list's items. */
    public List<T> getData() {
        return data;
    }

    /** Item at a data position, or null. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the items. */
    public void a(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** Redraws the row at a data position. */
    public void notifyDataItemChanged(int position) {
        notifyItemChanged(position + headers.size());
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void a(com.chad.library.a.a.d.e_2 emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Whether a "no more" row closes a list that has ended. */
    public void setShowLoadEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    /** Sets the page loader; the first page is asked for once the adapter is on a list. */
    public void a(f<T> loader) {
        this.loader = loader;
        if (recyclerView != null && !started) {
            reload();
        }
    }

    public void a(a_2 listener) {
        clickListener = listener;
    }

    public void a(b_2 listener) {
        itemClickListener = listener;
    }

    /** The list this adapter is on, or null. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Loads the list again from its first page. */
    public void reload() {
        if (loader == null) {
            notifyDataSetChanged();
            return;
        }
        started = true;
        ended = false;
        generation++;
        requestPage(0);
    }

    private void requestPage(final int page) {
        loading = true;
        final int requestGeneration = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestGeneration != generation) {
                    return;
                }
                loader.a(page, PAGE_SIZE, new e_2<T>() {
                    @Override
                    public void a(List<T> list) {
                        if (requestGeneration != generation || !loading) {
                            return;
                        }
                        if (page == 0) {
                            data.clear();
                        }
                        if (list != null) {
                            data.addAll(list);
                        }
                        nextPage = page + 1;
                        ended = list == null || list.size() < PAGE_SIZE;
                        loading = false;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void a() {
                        if (requestGeneration != generation || !loading) {
                            return;
                        }
                        ended = true;
                        loading = false;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private boolean emptyShown() {
        return data.isEmpty() && emptyView != null && (loader == null || ended);
    }

    private boolean endShown() {
        return showEnd && loader != null && ended && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + (data.isEmpty() ? (emptyShown() ? 1 : 0) : data.size() + (endShown() ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        position -= headers.size();
        if (data.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < data.size() ? data.get(position).g() : TYPE_END;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            TextView end = new TextView(parent.getContext());
            end.setText("没有更多了");
            end.setTextColor(0xFF999999);
            end.setPadding(0, 30, 0, 30);
            end.setGravity(android.view.Gravity.CENTER);
            end.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return (K) new d_2<Object>(end);
        }
        if (viewType == TYPE_EMPTY || (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size())) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, viewType == TYPE_EMPTY ? -1 : -2));
            return (K) new d_2<Object>(box);
        }
        return d(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final K holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_END) {
            return;
        }
        if (type == TYPE_EMPTY || position < headers.size()) {
            View view = type == TYPE_EMPTY ? emptyView() : headers.get(position);
            FrameLayout box = (FrameLayout) holder.itemView;
            ViewParent parent = view.getParent();
            if (parent != box) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                box.removeAllViews();
                box.addView(view);
            }
            return;
        }
        int dataPosition = position - headers.size();
        holder.a(data.get(dataPosition));
        if (clickListener != null || itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition() - headers.size();
                    if (at < 0 || at >= data.size()) {
                        return;
                    }
                    c_2 adapter = c_2.this;
                    if (clickListener != null) {
                        clickListener.a(adapter, v, at);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.a(adapter, v, at);
                    }
                }
            });
        }
        if (started && !loading && !ended && dataPosition >= data.size() - 1 - PRELOAD) {
            requestPage(nextPage);
        }
    }

    private View emptyView() {
        if (emptyView.a() == null) {
            emptyView.b(recyclerView.getContext());
        }
        return emptyView.a();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (loader != null && !started) {
            reload();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** Item click: the adapter, the row's view and its data position. */
    public interface a_2 {
        void a(c_2<com.chad.library.a.a.c.c_2, d_2<?>> adapter, View view, int position);
    }

    /** Item click, as a_2. */
    public interface b_2 {
        void a(c_2<com.chad.library.a.a.c.c_2, d_2<?>> adapter, View view, int position);
    }
}
