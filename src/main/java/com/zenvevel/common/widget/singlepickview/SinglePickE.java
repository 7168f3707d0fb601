package com.zenvevel.common.widget.singlepickview;

/**
 * One choice of a single-choice list, and whether it is the chosen one.
 */
public class SinglePickE {
    public String name;
    public boolean select;

    public SinglePickE(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
