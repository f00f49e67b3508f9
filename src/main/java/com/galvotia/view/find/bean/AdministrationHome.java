/*
 * Mutable holder for an organization home page's introduction, logo and shop_name, each a String
 * with a plain getter and setter; nothing is validated or defaulted, so unset values read back as
 * null.
 */
package com.galvotia.view.find.bean;

/**
 * 机构主页信息：名称、logo 和简介。
 */
public class AdministrationHome {
    private String introduction;
    private String logo;
    private String shop_name;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
