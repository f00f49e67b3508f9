/*
 * Holds one address as plain fields with getters and setters. Province, city and area each come as
 * an id and name pair kept side by side, and is_select adds a selection mark next to the
 * is_default flag.
 */
package com.galvotia.view.personal.bean;

import java.io.Serializable;

/**
 * One shipping address of the user. Serializable, as it is passed between screens.
 */
public class ShoppingAddress implements Serializable {
    /**
     * When no version is declared, Java serialization derives it from the class shape, so adding
     * or removing a field makes copies serialized earlier unreadable.
     */
    private String id;
    /**
     * Each id and name pair is set separately, and nothing here keeps prov_id and prov_name in
     * step, so a caller that changes one also sets the other.
     */
    private String prov_id;
    private String city_id;
    private String area_id;
    private String name;
    private String mobile;
    private String remark;
    /**
     * is_default is an int that reads 0 when not set, while is_select is a boolean that reads
     * false; every field, the boolean included, goes along when the object is serialized.
     */
    private int is_default;
    private String prov_name;
    private String city_name;
    private String area_name;
    private boolean is_select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * The getter is named isIs_select because the field name already begins with is.
     */
    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
