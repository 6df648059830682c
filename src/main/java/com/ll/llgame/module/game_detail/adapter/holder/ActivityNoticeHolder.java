/*
 * Renders one activity or notice topic. a writes the tag name and the title into one line and uses
 * an ImageSpan to cover the tag characters with a rounded drawable from createTagDrawable. It then
 * fills in the formatted time.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.drawable.TagDrawable;
import com.ll.llgame.binding.HolderActivityBinding;
import com.ll.llgame.module.game_detail.adapter.item.ActivityItemData;
import com.ll.llgame.utils.TimeFormatter;
import com.proto.data.TopicProto;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ViewUtils;

/**
 * 游戏活动&公告（专题）列表item
 */
public class ActivityNoticeHolder extends com.chad.library.a.a.d_2<ActivityItemData> {
    public static final int HOLDER_TYPE = 21;
    private HolderActivityBinding binding;

    public ActivityNoticeHolder(View itemView) {
        super(itemView);
        binding = HolderActivityBinding.bind(itemView);
    }

    @Override
    public void a(ActivityItemData data) {
        // A null item returns early, which leaves the previous content in place and skips super.a.
        if (data == null) {
            return;
        }

        super.a(data);
        TopicProto.TopicInfo topicInfo = data.getNotice();

        // The tag text only reserves room for the span: for tag 活动 and title T the text is "活动
        // T", the span covers 0 to 2, and the two spaces stay visible as a gap.
        String fontText = topicInfo.getTagName() + "  " + topicInfo.getTitle();

        SpannableString spaStr = new SpannableString(fontText);

        String tagName = topicInfo.getTagName();
        Drawable d = createTagDrawable(tagName);

        ImageSpan imgSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        spaStr.setSpan(imgSpan, 0, topicInfo.getTagName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.title.setText(spaStr);

        // The 1000L factor makes the product a long, so a large value such as 1,700,000,000 does
        // not overflow int.
        binding.time.setText(String.format("%s", TimeFormatter.formatTime(topicInfo.getTime() * 1000L)));
    }

    /**
     * 生成标签drawable
     *
     * @param tagName 标签名
     */
    private TagDrawable createTagDrawable(String tagName) {
        Context context = itemView.getContext();

        // This TextView is never shown; it only measures the label at 10sp.
        TextView tvTagName = new TextView(context);
        tvTagName.setText(tagName);
        tvTagName.setTextSize(10f);

        int tagNameTvHeight = DensityUtils.dp2px(itemView.getContext(), 15f);
        int tagNameTvPadding = DensityUtils.dp2px(itemView.getContext(), 2f);

        // 标签宽度取决于标签文本所占宽和标签上的文字与左右边缘的距离
        int tagNameTvWidth = ViewUtils.measureWidth(tvTagName) + tagNameTvPadding * 2;
        int radiusPx = DensityUtils.dp2px(itemView.getContext().getResources(), 10);
        TagDrawable tagTvDrawable = new TagDrawable(itemView.getContext());
        // ImageSpan takes its size from these bounds: 15dp high and the text width plus 2dp on
        // each side. At density 2, a 40px label gives a tag 48 by 30 pixels.
        tagTvDrawable.setBounds(0, 0, tagNameTvWidth, tagNameTvHeight);
        tagTvDrawable.setRadius(radiusPx);
        tagTvDrawable.setStartColor(Color.parseColor("#58BAFC"));
        tagTvDrawable.setEndColor(Color.parseColor("#377DFF"));
        tagTvDrawable.setText(tagName);

        int minDrawablePixels = 3;
        tagTvDrawable.setMinPixels(minDrawablePixels);

        return tagTvDrawable;
    }

}
