/*
 * Single-method contract that receives a new int position.
 */
package com.ll.llgame.module.game_detail.callback;

public interface PositionCallback {
    void onPositionChanged(int position);
}
