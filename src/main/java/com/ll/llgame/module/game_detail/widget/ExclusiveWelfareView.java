/*
 * Shows a game's exclusive welfare text under a fixed title as one item of the game detail screen.
 * The host places it with getView and getViewLayoutParams, then fills it through setSoftData. When
 * the welfare text is empty, the view shrinks to zero size instead of showing an empty block.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proto.data.GameProto;
import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.ll.llgame.binding.ExclusiveWelfareBinding;
import com.xxlib.utils.DensityUtils;

/**
 * 专属福利
 */
public final class ExclusiveWelfareView extends LinearLayout implements DetailWidgets.DetailItemView {
    private final ExclusiveWelfareBinding binding;

    public ExclusiveWelfareView(Context context) {
        super(context);
        // Inflating with attachToParent set to true adds the layout's views as children of this
        // LinearLayout, so the binding's title and expandableText are live from construction on.
        ExclusiveWelfareBinding binding = ExclusiveWelfareBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setHost(DetailWidgets.HostProvider hostProvider) {
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, hostProvider);
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setSoftData(GameProto.SoftData softData) {
        if (TextUtils.isEmpty(softData.getExclusiveWelfare())) {
            // Collapses the item rather than removing it. This relies on layout params already
            // being assigned, since getLayoutParams returns null on a view that has none.
            getLayoutParams().width = 0;
            getLayoutParams().height = 0;
            return;
        }
        TextView textView = binding.title;
        textView.setText("专属福利");
        ExpandableTextView expandableTextView = binding.expandableText;
        expandableTextView.setText(softData.getExclusiveWelfare());
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public View getView() {
        return this;
    }

    @Override // com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView
    public ViewGroup.LayoutParams getViewLayoutParams() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The bottom, left and right
        // margins of 15 dp are converted to pixels for the current screen density.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 15.0f);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 15.0f);
        return layoutParams;
    }
}
