/*
 * Pairs a name with a price string through plain accessors; price is never parsed or checked here.
 */
package com.galvotia.view.find.bean;

/**
 * 商城订单的优惠明细。
 */
public class ShoppingFavour {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
