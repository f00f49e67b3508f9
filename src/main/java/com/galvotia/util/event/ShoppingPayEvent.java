/*
 * Mutable holder for a single int pay_type, set by the constructor and exposed through a getter
 * and setter.
 */
package com.galvotia.util.event;

public class ShoppingPayEvent {
    private int pay_type;

    public ShoppingPayEvent(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
