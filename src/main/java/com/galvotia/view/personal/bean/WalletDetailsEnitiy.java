/*
 * Holds one wallet record as eight String fields; id, uid and order_sn have setters only, and the
 * rest can also be read through getters.
 */
package com.galvotia.view.personal.bean;

/**
 * One wallet detail record.
 */
public class WalletDetailsEnitiy {
    private String id;
    private String uid;
    private String type;
    /**
     * price is a String, so totals or sign checks need parsing; type is a String too, so checking
     * it against a number means comparing text such as "1", not the int 1.
     */
    private String price;
    private String remark;
    private String order_sn;
    private String create_time;
    private String detail_title;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }
}
