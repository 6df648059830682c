/*
 * List item that carries one reward's protobuf data for the reservation adapter.
 */
package com.ll.llgame.module.reservation.model;

import com.chad.library.a.a.c.c_2;
import com.protocol.data.RewardProtos;

public final class RewardEntity extends c_2 {
    /**
     * 3 is the view type that ReservationAdapter turns into a MyRewardViewHolder.
     */
    @Override
    public int g() {
        return 3;
    }

    public final RewardProtos.RewardData getRewardData() {
        RewardProtos.RewardData data = this.rewardData;

        return data;
    }

    public final void setRewardData(RewardProtos.RewardData rewardData) {
        this.rewardData = rewardData;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }

    /**
     * Null until setRewardData runs; the getter returns it unchecked.
     */
    public RewardProtos.RewardData rewardData;
}
