/*
 * Read-only conversion record with no setters, so its fields stay null unless filled outside these
 * methods.
 */
package com.galvotia.view.personal.bean;

/**
 * One conversion (order) record of a data promotion.
 */
public class DataTransformation {
    private String member_nickname;
    private String member_mobile;
    private String create_time;
    /**
     * share_fee and true_price are separate text amounts, so each must be parsed before any sum or
     * comparison.
     */
    private String share_fee;
    private String order_name;
    private String true_price;

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_fee() {
        return share_fee;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getTrue_price() {
        return true_price;
    }
}
