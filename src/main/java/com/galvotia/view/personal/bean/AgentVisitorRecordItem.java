/*
 * Groups a list of AgentVisitorRecord under a single date_time string.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * The visits of one day in the agent visitor record.
 */
public class AgentVisitorRecordItem {
    /**
     * data is null until set, and setData stores the list it is given rather than a copy.
     */
    private List<AgentVisitorRecord> data;
    private String date_time;

    public List<AgentVisitorRecord> getData() {
        return data;
    }

    public void setData(List<AgentVisitorRecord> data) {
        this.data = data;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
