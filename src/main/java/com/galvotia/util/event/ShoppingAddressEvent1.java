/*
 * Carries one address id string, fixed at construction; an empty or null id is passed through
 * unchanged.
 */
package com.galvotia.util.event;

/**
 * Carries the id of the shipping address picked for an order.
 */
public class ShoppingAddressEvent1 {
    private String address_id;

    public ShoppingAddressEvent1(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }
}
