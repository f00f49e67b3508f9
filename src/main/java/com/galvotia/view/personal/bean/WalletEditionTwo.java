/*
 * Holds one wallet record with mixed field types: id, uid, type and status are ints and the rest
 * are Strings; only some fields have getters.
 */
package com.galvotia.view.personal.bean;

/**
 * One wallet record of the second wallet edition.
 */
public class WalletEditionTwo {
    /**
     * The int fields read 0 when never set, so an id of 0 looks the same as a record with no id.
     */
    private int id;
    private int uid;
    /**
     * type is an int while detail_type, goods_type and amount_type are Strings, so type compares
     * as a number and the others compare as text, where "1" and "01" differ.
     */
    private int type;
    private String detail_type;
    /**
     * price is text, so arithmetic on it needs parsing and a guard for null.
     */
    private String price;
    private String remark;
    private String create_time;
    private String order_sn;
    private int status;
    private String roles;
    private String goods_type;
    private String amount_type;
    private String title;
    private String marker;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
