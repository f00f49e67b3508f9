/*
 * One invoiceable order with a getter and setter for each field and no logic; every field is text
 * except the checked boolean.
 */
package com.galvotia.view.personal.bean;

/**
 * One order that an electronic invoice can be requested for, and whether it is checked.
 */
public class ElectronicInvoice {
    private String id;
    private String goods_name;
    private String create_time;
    private String true_price;
    private String type;
    /**
     * Invoicing state held as text, not as a boolean, so it is compared as a string and reads null
     * when never set.
     */
    private String is_invoicing;
    /**
     * Selection flag that starts false and changes only through setChecked.
     */
    private boolean checked;
    /**
     * A separate text label next to type; setting type does not update type_name, so the two can
     * disagree if only one of them is changed.
     */
    private String type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTrue_price() {
        return true_price;
    }

    public void setTrue_price(String true_price) {
        this.true_price = true_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_invoicing() {
        return is_invoicing;
    }

    public void setIs_invoicing(String is_invoicing) {
        this.is_invoicing = is_invoicing;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
