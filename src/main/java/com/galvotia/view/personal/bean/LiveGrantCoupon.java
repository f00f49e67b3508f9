/*
 * Holds one coupon as mutable state with plain getters and setters. Nothing is derived or checked
 * here, so the threshold, validity and stock values reach readers exactly as stored.
 */
package com.galvotia.view.personal.bean;

/**
 * One coupon that can be granted or received in a live.
 */
public class LiveGrantCoupon {
    /**
     * sort is the only int field and reads 0 until setSort runs, so all unset coupons share the
     * same sort value.
     */
    private int sort;
    private String id;
    /**
     * price and full_price are text amounts, so compare them only after parsing, because as
     * strings "100" sorts before "20".
     */
    private String price;
    private String full_price;
    private String type;
    private String foreign_id;
    private String product_type;
    private String product_name;
    private String name;
    private String remaining_num;
    /**
     * start_time and end_time are strings with no format enforced, so any ordering check has to
     * parse them first.
     */
    private String start_time;
    private String end_time;
    /**
     * valid_period_type and valid_period are kept as raw text, and this class does not tie one to
     * the other, so either may be null while the other is set.
     */
    private String valid_period_type;
    private String valid_period;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForeign_id() {
        return foreign_id;
    }

    public void setForeign_id(String foreign_id) {
        this.foreign_id = foreign_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemaining_num(String remaining_num) {
        this.remaining_num = remaining_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getValid_period_type() {
        return valid_period_type;
    }

    public void setValid_period_type(String valid_period_type) {
        this.valid_period_type = valid_period_type;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }
}
