/*
 * Draft of an appointment's problem description: a text description, a list of picture entries, a
 * topic_id and a way value.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 预约问题描述的本地草稿，以 JSON 存在设置里。
 */
public class AppointRecord {
    private String describe;
    /**
     * getPicture returns this list itself, so adding to it changes the draft; null until
     * setPicture is called.
     */
    private List<String> picture;
    private String topic_id;
    private String way;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
