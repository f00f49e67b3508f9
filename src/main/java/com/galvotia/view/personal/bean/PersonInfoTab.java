/*
 * Holds one tab as plain fields with getters and setters; the list field holds children of the
 * same type, so tabs form a tree that can nest to any depth.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * One tab or entry of the personal page, with its sub entries.
 */
public class PersonInfoTab {
    private String name;
    private String key;
    private String icon;
    private String live;
    private String is_auth;
    /**
     * jump_type is an int and reads 0 when never set, while the other flags, such as is_auth and
     * live, are Strings that read null.
     */
    private int jump_type;
    private String msg;
    /**
     * The list is stored by reference and is null when not set, so a leaf tab may carry either
     * null or an empty list, and code that walks the tree has to accept both.
     */
    private List<PersonInfoTab> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PersonInfoTab> getList() {
        return list;
    }

    public void setList(List<PersonInfoTab> list) {
        this.list = list;
    }
}
