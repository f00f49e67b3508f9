/*
 * Holds coupon_id, num and sku_id as strings with no checks, so num may hold any text and
 * coupon_id stays null when no coupon is set.
 */
package com.galvotia.view.find.bean;

/**
 * 下单商品：sku、数量、购物券，以 JSON 提交。
 */
public class ShoppingCartOrder {
    private String coupon_id;
    private String num;
    private String sku_id;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
