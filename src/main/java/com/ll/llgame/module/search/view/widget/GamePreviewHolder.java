/*
 * Extends the common game row with a strip of three square preview images below it. The
 * constructor sizes the three image views once from the screen width and removes the background of
 * the inner list root. Each bind then either hides the strip or fills it from the first three
 * preview pictures in the item's base info.
 */
package com.ll.llgame.module.search.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.veltevio.basic_lib.util.PlaceholderUtils;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameViewHolder;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.data.proto.AppProto;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.xxlib.utils.DensityUtils;

/**
 * 带预览图的列表 holder
 */
public final class GamePreviewHolder extends CommonGameViewHolder {

    /**
     * Parent of the three image views, shown or hidden as a whole rather than image by image.
     */
    private final LinearLayout previewLayout;
    private final CommonImageView preview1;
    private final CommonImageView preview2;
    private final CommonImageView preview3;

    public GamePreviewHolder(View itemView) {
        super(itemView);

        // The root is looked up inside the common row view rather than itemView, and its
        // background is removed.
        View root = getGameListItem().findViewById(R.id.common_widget_game_list_root);
        root.setBackground(null);
        previewLayout = (LinearLayout) itemView.findViewById(R.id.common_widget_game_preview_layout);
        preview1 = (CommonImageView) itemView.findViewById(R.id.common_widget_game_preview1);
        preview2 = (CommonImageView) itemView.findViewById(R.id.common_widget_game_preview2);
        preview3 = (CommonImageView) itemView.findViewById(R.id.common_widget_game_preview3);

        // 计算图片的宽度 ，设定确定的宽高
        int preImageWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(mContext, 5) * 2 - DensityUtils.dp2px(mContext, 81) - DensityUtils.dp2px(mContext, 30)) / 3;
        preview1.getLayoutParams().width = preImageWidth;
        preview2.getLayoutParams().width = preImageWidth;
        preview3.getLayoutParams().width = preImageWidth;

        // 保证宽高一样
        preview1.getLayoutParams().height = preImageWidth;
        preview2.getLayoutParams().height = preImageWidth;
        preview3.getLayoutParams().height = preImageWidth;

      }

    @Override
    public void a(AppDownloadItem data) {
        super.a(data);

        GameProto.SoftData softData = data.getData();
        // 预览图不足三张时隐藏预览区域
        AppProto.BaseAppInfo baseInfo = softData.getBase();
        int previewSize = baseInfo.getPreviewPicsCount();
        if (previewSize < 3) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            CommonImageView commonImageView = preview1;
            GameProto.SoftData softData2 = data.getData();
            FileProto.FileInfo previewPics = softData2.getBase().getPreviewPics(0);
            commonImageView.setImage(previewPics.getUrl(), PlaceholderUtils.getImagePlaceholder());
            CommonImageView commonImageView2 = preview2;
            GameProto.SoftData softData3 = data.getData();
            FileProto.FileInfo previewPics2 = softData3.getBase().getPreviewPics(1);
            commonImageView2.setImage(previewPics2.getUrl(), PlaceholderUtils.getImagePlaceholder());
            CommonImageView commonImageView3 = preview3;
            GameProto.SoftData softData4 = data.getData();
            FileProto.FileInfo previewPics3 = softData4.getBase().getPreviewPics(2);
            commonImageView3.setImage(previewPics3.getUrl(), PlaceholderUtils.getImagePlaceholder());
        }
    }
}
