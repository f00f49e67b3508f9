/*
 * One read-only payment row with no setters or constructor, so its fields stay null unless filled
 * outside these methods; price is text that must be parsed before any arithmetic.
 */
package com.galvotia.view.personal.bean;

/**
 * One payment of an order paid in instalments: amount, method and time.
 */
public class BatchOrderDetail {
    private String price;
    private String pay_method;
    private String payment_at;

    public String getPrice() {
        return price;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPayment_at() {
        return payment_at;
    }
}
