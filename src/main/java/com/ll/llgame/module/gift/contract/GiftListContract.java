package com.ll.llgame.module.gift.contract;

/** A list of the user's gifts. */
public interface GiftListContract {
    interface View {
    }
}
