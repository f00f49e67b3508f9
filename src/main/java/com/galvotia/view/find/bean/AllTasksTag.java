/*
 * Groups sub-tags of type TasksTag under a parent tag with its own id and name, forming a
 * two-level tag tree.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 头条标签分组，data 为其下的子标签。
 */
public class AllTasksTag {
    /**
     * Child tags of this group; null until setData is called, and handed back by reference by
     * getData.
     */
    private List<TasksTag> data;
    private String id;
    private String name;

    public List<TasksTag> getData() {
        return data;
    }

    public void setData(List<TasksTag> data) {
        this.data = data;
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
}
