/*
 * Binds a RewardEntity's reward data into the views of MyRewardBinding, which the constructor
 * looks up once per holder.
 */
package com.ll.llgame.module.reservation.view.widget.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.binding.MyRewardBinding;
import com.ll.llgame.module.reservation.model.RewardEntity;
import com.ll.llgame.utils.TimeFormatter;
import com.protocol.data.RewardProtos;

/** Shows one reward in holder_my_reward: icon, name, the time it was won and the account it went to. */
public class MyRewardViewHolder extends d_2<RewardEntity> {
    private final MyRewardBinding binding;

    public MyRewardViewHolder(View itemView) {
        super(itemView);
        binding = MyRewardBinding.bind(itemView);
    }

    @Override
    public void a(RewardEntity item) {
        super.a(item);
        RewardProtos.RewardData reward = item.rewardData;
        binding.icon.setImage(reward.getIconUrl());
        binding.title.setText(reward.getName());
        // The reward time is in seconds, and multiplying by 1000L gives milliseconds as a long, so
        // 1600000000 becomes 1600000000000. With no time the text is cleared, so a reused row
        // keeps no old date.
        binding.time.setText(reward.hasTime() ? TimeFormatter.formatDate(reward.getTime() * 1000L) : "");
        binding.desc.setText(reward.getAccount());
    }
}
