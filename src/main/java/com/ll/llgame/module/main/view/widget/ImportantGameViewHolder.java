/*
 * Fills a game card from an AppInfoItem: icon, name, discount label, category, open-service line,
 * description, and two optional lines that are hidden when empty. The click listener is set once
 * and reads the bound mData on each tap. It opens the game detail page with that game's name,
 * package and app id.
 */
package com.ll.llgame.module.main.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.common.view.widget.DiscountLabelView;
import com.ll.llgame.module.main.item.AppInfoItem;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * The recommended game of the discover feed (holder_important_game); a tap opens its page.
 */
public class ImportantGameViewHolder extends d_2<AppInfoItem> {

    private final CommonImageView icon;
    private final TextView name;
    private final DiscountLabelView discount;
    private final TextView category;
    private final TextView openService;
    private final TextView description;
    private final TextView linkedApp;
    private final TextView customText;

    public ImportantGameViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.holder_important_game_icon);
        name = itemView.findViewById(R.id.holder_important_game_name);
        discount = itemView.findViewById(R.id.holder_important_game_discount);
        category = itemView.findViewById(R.id.holder_important_game_category);
        openService = itemView.findViewById(R.id.holder_important_game_open_service);
        description = itemView.findViewById(R.id.holder_important_game_desc);
        linkedApp = itemView.findViewById(R.id.holder_important_game_linked_app);
        customText = itemView.findViewById(R.id.holder_important_game_custom_text);
        itemView.setOnClickListener(v -> ActivityLauncher.startGameDetail(mContext, mData.getName(),
                mData.getPackageName(), mData.getData().getSoftData().getAppId()));
    }

    @Override
    public void a(AppInfoItem item) {
        super.a(item);
        icon.setImage(item.getThumbnailUrl());
        name.setText(item.getName());
        // The label is hidden for a discount of 0 or less, but it is still given the value.
        discount.setVisibility(item.getDiscount() > 0 ? View.VISIBLE : View.GONE);
        discount.setDiscount(item.getDiscount());
        category.setText(item.getCategoryName());
        // The two parts are joined with a space and then trimmed, so a missing part leaves no
        // stray space; for example, "" and "10:00" gives "10:00".
        openService.setText((item.getOpenServiceText() + " " + item.getOpenServiceTime()).trim());
        description.setText(item.getDescription());
        // Without a linked app name the line is empty and hidden, even if a description exists.
        // With a name, the description follows after one space.
        show(linkedApp, TextUtils.isEmpty(item.getLinkedAppName()) ? ""
                : item.getLinkedAppName() + " " + item.getLinkedAppDesc());
        show(customText, item.getCustomText());
    }

    /**
     * Sets the text even when it is empty, so a recycled view drops its old text. It then hides
     * the view for null or empty text and shows it otherwise.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
