/*
 * Shows a game's rebate text in an ExpandableTextView taken from view binding, and opens the
 * rebate page when the view is tapped. setSoftData either fills the text and attaches a
 * RebateClickListener, or shrinks the view to zero size when the rebate content is empty.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.ll.llgame.binding.GameDetailRebateBinding;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;

public final class GameDetailRebateView extends LinearLayout implements DetailWidgets.DetailItemView {

    private final GameDetailRebateBinding binding;

    public GameDetailRebateView(Context context) {
        super(context);
        GameDetailRebateBinding inflate = GameDetailRebateBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    @Override
    public void setHost(DetailWidgets.HostProvider gameDetailHost) {
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, gameDetailHost);
    }

    @Override
    public void setSoftData(GameProto.SoftData softData) {
        GameProto.RebateInfo rebateInfo = softData.getRebateInfo();
        // Zero width and height remove the view from layout. Layout params must already exist
        // here, so the view has to be added to a parent before this is called.
        if (TextUtils.isEmpty(rebateInfo.getContent())) {
            getLayoutParams().width = 0;
            getLayoutParams().height = 0;
            return;
        }

        ExpandableTextView expandableTextView = binding.rebatesContent;
        GameProto.RebateInfo rebateInfo2 = softData.getRebateInfo();
        expandableTextView.setText(rebateInfo2.getContent());

        View rootView = binding.rootView;
        RebateClickListener clickListener = new RebateClickListener(softData);
        rootView.setOnClickListener(clickListener);
    }

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ViewGroup.LayoutParams getViewLayoutParams() {
        // Full width, content height, and a 15 dp bottom margin converted to pixels for the screen
        // density.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
        return layoutParams;
    }
}
