package com.ll.llgame.core.account;

/** The result of a login that LoginHelper started. */
public interface PayBalanceListener {
    void onResult(int errCode);
}
