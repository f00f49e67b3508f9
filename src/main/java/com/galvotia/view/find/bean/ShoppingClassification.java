/*
 * Holds id, name, fid and sort as strings; because sort is text, ordering by it needs parsing, and
 * fid is stored with no check against any id.
 */
package com.galvotia.view.find.bean;

/**
 * 商城分类。
 */
public class ShoppingClassification {
    private String fid;
    private String id;
    private String name;
    private String sort;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
