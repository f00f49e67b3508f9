/*
 * Describes one category with id, title, teacher_total, sort and type, mixing int and string
 * fields behind plain accessors.
 */
package com.galvotia.view.find.bean;

/**
 * 线上专栏分类。
 */
public class MechanismCategory {
    private String id;
    private int sort;
    /**
     * teacher_total is a string while sort and type are ints, so it can't be compared or summed
     * without parsing.
     */
    private String teacher_total;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTeacher_total() {
        return teacher_total;
    }

    public void setTeacher_total(String teacher_total) {
        this.teacher_total = teacher_total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
