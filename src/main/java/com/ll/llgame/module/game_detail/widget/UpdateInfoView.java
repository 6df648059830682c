/*
 * Detail page line showing the game's version and last update date as "V<version>版本 · <date>更新".
 * setSoftData fills it from SoftData's base info, or shrinks the view to zero size when that info
 * is missing. SoftDataEx is ignored.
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
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.HostProvider;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;

/**
 * 游戏详情页版本更新信息view
 */
public final class UpdateInfoView extends LinearLayout implements DetailItemView {
  @Override
  public void setHost(HostProvider host) {
    DetailItemView.DetailItemViewHelper.setHost(this, host);
  }

  @Override
  public void setSoftData(GameProto.SoftData softData) {
    // Collapsing writes into the existing layout params, so the view must already have params, as
    // it does once it has been added to a parent.
    if(softData.getBase() == null){
      getLayoutParams().width = 0;
      getLayoutParams().height = 0;
      return;
    }

    String version = softData.getBase().getVersionName();
    // The update time is treated as seconds and scaled to milliseconds for the formatter; for
    // example, 1500000000 becomes 1500000000000.
    String updateTime = TimeFormatter.formatDate(softData.getBase().getUpdateTime() * 1000L);

    // An empty version or an empty formatted date hides the line the same way as missing base
    // info, so no half-filled text is shown.
    if(TextUtils.isEmpty(version) || TextUtils.isEmpty(updateTime)){
      getLayoutParams().width = 0;
      getLayoutParams().height = 0;
      return;
    }

    String format = "V%s版本 · %s更新";
    String text = String.format(format, version, updateTime);
    updateText.setText(text);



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
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.bottomMargin = DensityUtils.dp2px(getContext(), 15.0f);
    return params;
  }

  private final TextView updateText;

  public UpdateInfoView(Context context) {
    super(context);
    LayoutInflater.from(context)
        .inflate(R.layout.view_game_detail_update_info, this, true);
    View view = findViewById(R.id.tv_game_detail_update_info);
    this.updateText = (TextView) view;
  }
}
