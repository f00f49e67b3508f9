/*
 * Describes one event stage as String properties plus the list of class options offered in it,
 * with a getter and setter for every field and no checks on any value.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 活动期数：时间、城市、名额及其班型。
 */
public class EventsAllTime {
    private String apply_num;
    private String city;
    private String end_time;
    private String id;
    private String num;
    private String stage;
    /**
     * Holds the very list passed to setStageClass, not a copy, and getStageClass returns it as is,
     * so adding to or clearing the returned list changes this object too; it stays null until set.
     */
    private List<EventStageClass> stageClass;
    private String start_time;

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public List<EventStageClass> getStageClass() {
        return stageClass;
    }

    public void setStageClass(List<EventStageClass> stageClass) {
        this.stageClass = stageClass;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
