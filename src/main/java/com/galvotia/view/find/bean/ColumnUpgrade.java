/*
 * Holds one deduction line for a column upgrade: a description and a price, both Strings passed
 * through unchanged.
 */
package com.galvotia.view.find.bean;

/**
 * 专栏升级的抵扣项。
 */
public class ColumnUpgrade {
    private String desc;
    private String price;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
