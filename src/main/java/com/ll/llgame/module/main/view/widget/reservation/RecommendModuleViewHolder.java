/*
 * Binds a MultiAppItem into a fixed layout: the header's title, description and click listener, a
 * banner built from the first entry of getApps, and a list of CommonGameListItemView rows rebuilt
 * from getActions on each bind. The banner and the rows come from two separate lists of the item,
 * so the number of rows follows the actions, not the apps.
 */
package com.ll.llgame.module.main.view.widget.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemView;
import com.ll.llgame.module.main.item.AppActionItem;
import com.ll.llgame.module.main.item.AppItemBuilder;
import com.ll.llgame.module.main.item.AppItemModel;
import com.ll.llgame.module.main.item.MultiAppItem;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * A recommend module of the discover feed (holder_recommend_module): its header, the large-image
 * app when there is one, then one game row per listed app.
 */
public class RecommendModuleViewHolder extends d_2<MultiAppItem> {

    private final View header;
    private final TextView title;
    private final TextView desc;
    private final View bannerApp;
    private final CommonImageView bannerImage;
    private final TextView bannerName;
    private final DownloadProgressBar bannerButton;
    private final LinearLayout list;

    public RecommendModuleViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.holder_recommend_module_header);
        title = itemView.findViewById(R.id.holder_recommend_module_title);
        desc = itemView.findViewById(R.id.holder_recommend_module_desc);
        bannerApp = itemView.findViewById(R.id.holder_recommend_module_banner_app);
        bannerImage = itemView.findViewById(R.id.holder_recommend_module_banner_image);
        bannerName = itemView.findViewById(R.id.holder_recommend_module_banner_name);
        bannerButton = itemView.findViewById(R.id.holder_recommend_module_banner_btn);
        list = itemView.findViewById(R.id.holder_recommend_module_list);
    }

    @Override
    public void a(MultiAppItem item) {
        super.a(item);
        title.setText(item.getHeader().getTitle());
        desc.setText(item.getHeader().getDesc());
        header.setOnClickListener(item.getHeader().getOnClickListener());

        // Visibility is set in both branches, so a holder reused for an item without apps does not
        // keep showing the previous item's banner.
        if (item.getApps().isEmpty()) {
            bannerApp.setVisibility(View.GONE);
        } else {
            // Only the first app is used, and its screenshot, name, download data, progress
            // listener and click listener all come from this same AppItemModel. For example, with
            // apps [A, B, C] the banner shows A, and B and C appear nowhere in this holder.
            AppItemModel app = item.getApps().get(0);
            bannerApp.setVisibility(View.VISIBLE);
            bannerImage.setImage(app.getFirstScreenshotUrl());
            bannerName.setText(app.getName());
            bannerButton.setSoftData(app.getData());
            bannerButton.setProgressListener(app.getProgressListener());
            bannerApp.setOnClickListener(app.getClickListener());
        }

        // Rows are dropped and recreated on every bind, so a reused holder never keeps rows from
        // its previous item; three actions give three rows.
        list.removeAllViews();
        for (AppActionItem action : item.getActions()) {
            CommonGameListItemView row = new CommonGameListItemView(mContext, null);
            row.setData(new AppItemBuilder().setData(action.getData()));
            row.setDownloadClickCallback(action.getProgressListener());
            row.setOnClickListener(action.getClickListener());
            list.addView(row);
        }
    }
}
