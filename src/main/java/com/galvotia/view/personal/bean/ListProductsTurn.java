/*
 * Two setters fill type and product_id, and no getter exists, so the values can be read back only
 * by reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One product of a live (type and id), sent to the server as JSON.
 */
public class ListProductsTurn {
    private String type;
    private String product_id;

    public void setType(String type) {
        this.type = type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
