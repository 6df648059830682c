/*
 * Holds a list of HomeProto.Topic entries by reference through a chained setter. d() and e()
 * return true, f() returns false, and g() returns the constant 3001.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.HomeProto;

import java.util.List;

public class TopicListItem extends c_2 {

    private List<HomeProto.Topic> topics;

    public TopicListItem setTopics(List<HomeProto.Topic> topics) {
        this.topics = topics;
        return this;
    }

    public List<HomeProto.Topic> getTopics() {
        return topics;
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

    @Override
    public int g() {
        return 3001;
    }
}
