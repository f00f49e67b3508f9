/*
 * Carries one order's product title, order number, a numeric code, an expiry status, an expiry
 * date and an overdue day value, each exposed through a plain getter and setter.
 */
package com.galvotia.view.personal.bean;

public class BatchUnderway {

    private String product_title;

    private String order_sn;
    /**
     * This is an int, so it reads 0 rather than null when it was never set, and callers cannot
     * tell an unset code from an explicit 0.
     */
    private int code;
    private String expire_status;
    private String expire_date;
    /**
     * Stored as text rather than as a number, so it needs parsing before any comparison.
     */
    private String overdue_day;

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExpire_status() {
        return expire_status;
    }

    public void setExpire_status(String expire_status) {
        this.expire_status = expire_status;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getOverdue_day() {
        return overdue_day;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }
}
