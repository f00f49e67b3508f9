/*
 * Holds one category entry whose nine fields are all strings, including flags such as
 * is_task_activity and ordering such as sort. It has plain accessors and does no conversions.
 */
package com.galvotia.view.find.bean;

/**
 * 机构分类项。
 */
public class MechanismClassify {
    private String icon;
    private String id;
    /**
     * Stored as text, not a boolean, so callers compare strings; it stays null until
     * setIs_task_activity runs.
     */
    private String is_task_activity;
    /**
     * A new and an old name and description are kept side by side; this class never picks one, so
     * the caller decides which pair to show.
     */
    private String new_describe;
    private String new_name;
    private String old_describe;
    private String old_name;
    private String sort;
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_task_activity() {
        return is_task_activity;
    }

    public void setIs_task_activity(String is_task_activity) {
        this.is_task_activity = is_task_activity;
    }

    public String getNew_describe() {
        return new_describe;
    }

    public void setNew_describe(String new_describe) {
        this.new_describe = new_describe;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getOld_describe() {
        return old_describe;
    }

    public void setOld_describe(String old_describe) {
        this.old_describe = old_describe;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
