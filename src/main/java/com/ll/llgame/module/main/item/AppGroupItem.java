/*
 * List entry that holds a group of AppSummary records by reference through a chained setter. d(),
 * e() and f() all return false, and g() returns the constant 3008 whatever the list contains.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.proto.data.GameProto;

import java.util.List;

public class AppGroupItem extends c_2 {

    private List<GameProto.AppSummary> apps;

    public List<GameProto.AppSummary> getApps() {
        return apps;
    }

    public AppGroupItem setApps(List<GameProto.AppSummary> apps) {
        this.apps = apps;
        return this;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        return 3008;
    }
}
