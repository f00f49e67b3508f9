/*
 * Mutable holder for one collectable integral, set and read field by field with no checks.
 */
package com.galvotia.view.personal.bean;

/**
 * One floating integral that can be collected on the integral page.
 */
public class IntegralSignBean {
    private String detail_type;
    /**
     * The amount is text, not a number, so parse it before adding it to a total, and expect null
     * if it was never set.
     */
    private String integral;
    private String id;

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
