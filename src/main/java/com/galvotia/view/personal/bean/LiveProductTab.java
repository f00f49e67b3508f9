/*
 * Read-only pair with no setters, so name and type hold values only when filled by reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One tab of the live product categories.
 */
public class LiveProductTab {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    /** 该栏目产品的类型 (LiveProducts.type) */
    public int getType() {
        return type;
    }
}
