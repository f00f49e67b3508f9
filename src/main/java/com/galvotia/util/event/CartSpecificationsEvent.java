/*
 * Pairs a sku id with a quantity, both kept as the strings passed in; neither is parsed or
 * checked, so an empty or non-numeric num reaches the receiver as it is.
 */
package com.galvotia.util.event;

/**
 * Carries the sku id and quantity chosen in the specifications dialog for a cart item.
 */
public class CartSpecificationsEvent {
    private String skuId;
    private String num;

    public CartSpecificationsEvent(String skuId, String num) {
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getNum() {
        return num;
    }
}
