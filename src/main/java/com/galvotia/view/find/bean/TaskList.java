/*
 * Declares getters only and no setters or constructor, so an instance made with new returns null
 * from every getter until its fields are filled by means other than these methods. days, list_num
 * and user_num are strings and need parsing before numeric use.
 */
package com.galvotia.view.find.bean;

/**
 * 任务列表项。
 */
public class TaskList {
    private String cover;
    private String days;
    private String is_join;
    private String list_num;
    private String tag_name;
    private String tid;
    private String title;
    private String type;
    private String user_num;

    public String getCover() {
        return cover;
    }

    public String getDays() {
        return days;
    }

    public String getIs_join() {
        return is_join;
    }

    public String getList_num() {
        return list_num;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser_num() {
        return user_num;
    }
}
