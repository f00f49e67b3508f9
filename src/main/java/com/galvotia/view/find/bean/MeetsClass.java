/*
 * Holds a cid and a name as two strings with plain getters and setters; neither is checked or
 * derived.
 */
package com.galvotia.view.find.bean;

/**
 * 预约分类。
 */
public class MeetsClass {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
