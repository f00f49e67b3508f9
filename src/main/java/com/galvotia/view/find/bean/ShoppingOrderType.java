/*
 * Pairs a name with a type string, both null until set and stored as given, with no check of
 * allowed type values.
 */
package com.galvotia.view.find.bean;

/**
 * 商城订单类型（全部、待付款……）。
 */
public class ShoppingOrderType {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
