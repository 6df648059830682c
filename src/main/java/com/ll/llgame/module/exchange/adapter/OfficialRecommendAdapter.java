/*
 * Builds one of two holder kinds from an item's view type: 11001 gives a recommend item and 11002
 * gives a "more" entry. Data is bound only to recommend item holders, by position in the shared
 * list.
 */
package com.ll.llgame.module.exchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.OfficialRecommendItem;
import com.ll.llgame.module.exchange.view.widget.holder.OfficialRecommendItemHolder;
import com.ll.llgame.module.exchange.view.widget.holder.OfficialRecommendMoreHolder;

import java.util.List;

public class OfficialRecommendAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference, so changes to this list show up once the adapter is notified.
   */
  private List<OfficialRecommendItem> items;

  public OfficialRecommendAdapter(List<OfficialRecommendItem> items) {
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // 推荐条目
    if (viewType == 11001) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.holder_exchange_official_recommend_item, parent, false);
      return new OfficialRecommendItemHolder(view);
    // 查看更多
    } else if (viewType == 11002) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.holder_exchange_official_recommend_more, parent, false);
      return new OfficialRecommendMoreHolder(view);
    }
    // Any view type other than 11001 or 11002 yields no holder.
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A "more" holder is created but gets no data bound here.
    if (holder instanceof OfficialRecommendItemHolder) {
      ((OfficialRecommendItemHolder) holder).a(items.get(position));
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return items != null ? items.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // An item's own type is used only when the list is non-empty. Otherwise the default from
    // super.getItemViewType(position) is returned.
    if (items.size() > 0) {
      return items.get(position).getViewType();
    }
    return super.getItemViewType(position);
  }
}
