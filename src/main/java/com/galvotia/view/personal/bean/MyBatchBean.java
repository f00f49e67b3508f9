/*
 * Holds one instalment order as flat mutable state. All fields are strings, so every value starts
 * at null and is stored exactly as set. Getters exist for most fields, but type and product_id
 * have only setters.
 */
package com.galvotia.view.personal.bean;

/**
 * One order of the user paid in instalments.
 */
public class MyBatchBean {
    /**
     * order_sn is the order's text identifier, so match it with equals.
     */
    private String order_sn;
    private String type;
    private String product_id;
    /**
     * price and spare_price are text amounts, so arithmetic needs parsing: "300" + "100" as
     * strings gives "300100", not 400.
     */
    private String price;
    private String title;
    private String created_at;
    private String batch_at;
    /**
     * status is a string, so compare it with equals rather than ==, which tests identity.
     */
    private String status;
    private String spare_price;
    /**
     * finally_day is text, so any day arithmetic requires parsing it first.
     */
    private String finally_day;
    private String product_type;
    /**
     * isset_batch_at is text, not a boolean, and is independent of batch_at, so nothing here keeps
     * the two consistent.
     */
    private String isset_batch_at;
    /**
     * service_wechat and service_mobile are passed through unchanged, null included.
     */
    private String service_wechat;
    private String service_mobile;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBatch_at() {
        return batch_at;
    }

    public void setBatch_at(String batch_at) {
        this.batch_at = batch_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpare_price() {
        return spare_price;
    }

    public void setSpare_price(String spare_price) {
        this.spare_price = spare_price;
    }

    public String getFinally_day() {
        return finally_day;
    }

    public void setFinally_day(String finally_day) {
        this.finally_day = finally_day;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getIsset_batch_at() {
        return isset_batch_at;
    }

    public void setIsset_batch_at(String isset_batch_at) {
        this.isset_batch_at = isset_batch_at;
    }

    public String getService_wechat() {
        return service_wechat;
    }

    public void setService_wechat(String service_wechat) {
        this.service_wechat = service_wechat;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }
}
