/*
 * Holds one appointment list entry as Strings: teacher, city, price, people, score, cover and
 * thumb images, and several ids. It also holds a topic list of the same type, so an entry nests
 * its topics as AllAppointment objects. Every value, numeric ones included, stays text, so callers
 * parse what they need and read null as absent.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 预约列表项：老师、预约分类和其下的话题。
 */
public class AllAppointment {
    private String city;
    private String cover;
    private String desc;
    private String id;
    private String key;
    private String name;
    /**
     * Kept as text; parse it before any arithmetic or numeric sort.
     */
    private String people;
    /**
     * Kept as text, so comparing as strings misorders prices: "9" sorts after "10".
     */
    private String price;
    /**
     * Text; parse it before using it as a number.
     */
    private String score;
    private String score_type;
    private String tag;
    private String teacher_name;
    private String thumb;
    private String title;
    /**
     * Self-typed list, so the nesting can go as deep as the data goes; it stays null until
     * setTopic is called.
     */
    private List<AllAppointment> topic;
    private String topic_id;
    private String user_id;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry.
     */
    public List<AllAppointment> getTopic() {
        return topic;
    }

    public void setTopic(List<AllAppointment> topic) {
        this.topic = topic;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
