package com.ll.llgame.view.widget.list;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;

import java.util.List;

/** Loads the pages of a SingleRecyclerViewConfig list; page 0 is the first. */
public abstract class BaseListLoader implements f<c_2> {

    public interface Callback {
        void onSuccess(List list);

        void onError();
    }

    protected abstract void loadList(int pageNo, Callback callback);

    /** A list of one view type; by default the same as loadList(pageNo, callback). */
    protected void loadList(int pageNo, int viewType, Callback callback) {
        loadList(pageNo, callback);
    }

    @Override
    public void a(int pageNo, int pageSize, final e_2<c_2> answer) {
        loadList(pageNo, new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(List list) {
                answer.a(list);
            }

            @Override
            public void onError() {
                answer.a();
            }
        });
    }
}
