/*
 * Holds one promoted product as mutable state; every field has a getter and a setter that pass
 * values through unchanged.
 */
package com.galvotia.view.personal.bean;

/**
 * One product promoted in a live.
 */
public class LiveProducts {
    private String id;
    /**
     * type and task_type are ints that read 0 until set, so an unset product carries 0 in both.
     */
    private int type;
    private String title;
    private String thumb;
    /**
     * price is text, so parse it before comparing, since as strings "99" sorts after "100".
     */
    private String price;
    private int task_type;
    private String cover;
    private String desc;
    /**
     * is_selection is an int flag starting at 0, and setIs_selection overwrites it with no range
     * check, so any int is accepted.
     */
    private int is_selection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_selection() {
        return is_selection;
    }

    public void setIs_selection(int is_selection) {
        this.is_selection = is_selection;
    }
}
