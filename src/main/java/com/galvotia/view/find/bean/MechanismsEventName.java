/*
 * Holds a contest's id, its name and a string flag marking whether it is a task activity, each
 * stored and returned unchanged.
 */
package com.galvotia.view.find.bean;

/**
 * 大赛名称
 */

public class MechanismsEventName {

    //Events_name_id
    private String id;

    //大赛名称
    private String events_name;

    //是否是任务活动活动：1是，0不是
    private String is_task_activity;

    /**
     * The flag is text, so test it with "1".equals(...), which returns false when the flag is
     * null.
     */
    public String getIs_task_activity() {
        return is_task_activity;
    }

    public void setIs_task_activity(String is_task_activity) {
        this.is_task_activity = is_task_activity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvents_name() {
        return events_name;
    }

    public void setEvents_name(String events_name) {
        this.events_name = events_name;
    }
}
