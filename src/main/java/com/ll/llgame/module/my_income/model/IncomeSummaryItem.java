/*
 * One name and value pair of the summary, both kept as text, together with an int index. Nothing
 * here sorts or checks by that index, so entries keep whatever order their list holds.
 */
package com.ll.llgame.module.my_income.model;

/**
 * 收益汇总的一项
 */
public class IncomeSummaryItem {
    private int index;
    private String name;
    private String value;

    public int getIndex() {
        return index;
    }

    public IncomeSummaryItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public IncomeSummaryItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public IncomeSummaryItem setValue(String value) {
        this.value = value;
        return this;
    }
}
