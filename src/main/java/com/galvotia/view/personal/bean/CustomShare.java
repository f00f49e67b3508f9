/*
 * Read-only share settings: there are no setters, so each field stays null unless filled outside
 * these methods, and a missing text or image reads as null.
 */
package com.galvotia.view.personal.bean;

/**
 * The custom share settings of a mechanism: title, text, image, shop name and logo.
 */
public class CustomShare {
    private String share_title;
    private String shop_name;
    private String share_info;
    private String introduction;
    private String share_image;
    private String logo;

    public String getShare_title() {
        return share_title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShare_info() {
        return share_info;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getLogo() {
        return logo;
    }
}
