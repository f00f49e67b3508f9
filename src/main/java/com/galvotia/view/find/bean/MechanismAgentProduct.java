/*
 * Stores a title, a type and give_num as three strings with plain accessors.
 */
package com.galvotia.view.find.bean;

/**
 * 机构 SVIP 页的代理赠送名额。
 */
public class MechanismAgentProduct {
    /**
     * Kept as a string, so callers must parse it before any arithmetic; nothing here checks its
     * format.
     */
    private String give_num;
    private String title;
    private String type;

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
