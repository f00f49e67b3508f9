/*
 * Exposes three String values through getters only; with no setters or constructor here, a new
 * instance returns null from each.
 */
package com.galvotia.view.find.bean;

/**
 * 发现页菜单项。
 */
public class FindMenus {
    private String default_name;
    private String menu_name;
    private String type;

    public String getDefault_name() {
        return default_name;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getType() {
        return type;
    }
}
