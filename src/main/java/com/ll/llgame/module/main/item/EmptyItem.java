package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * The tip at the bottom of the discover feed.
 */
public class EmptyItem extends c_2 {

    @Override
    public int g() {
        return 1006;
    }
}
