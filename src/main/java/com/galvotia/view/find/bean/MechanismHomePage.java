/*
 * Represents one home page module: key, mode, name and sort describe it, and info holds its list
 * of HomePageList items.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 机构首页模块，info 为模块内容。
 */
public class MechanismHomePage {
    /**
     * setInfo stores the given list itself, so later changes to that list show through getInfo; a
     * null list is kept as is.
     */
    private List<HomePageList> info;
    private String key;
    private String mode;
    private String name;
    private String sort;

    public List<HomePageList> getInfo() {
        return info;
    }

    public void setInfo(List<HomePageList> info) {
        this.info = info;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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
