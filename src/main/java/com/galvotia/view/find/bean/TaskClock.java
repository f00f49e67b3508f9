/*
 * Holds one record's data as plain mutable state. Each private field is read and written only
 * through its paired getter and setter, with no validation, conversion or cross-field logic, so
 * whatever a caller sets is returned unchanged. The class implements Serializable without
 * declaring a serialVersionUID, so the default identifier comes from the class structure, and
 * adding or removing a field changes it. Flags and counters are split between String and int
 * fields, so the same kind of value may be null in one field and 0 in another.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 树洞 日订阅
 */
public class TaskClock implements Serializable {
    /**
     * Unset String fields stay null and unset int fields stay 0, so readers must treat null as its
     * own case, apart from any coded value such as "0".
     */
    private String id;
    private String task_id;
    private String uid;
    private String word;
    private String love_num;
    private String created_at;
    private String has_nickname;
    private String has_id;
    private String has_avatar;
    private String is_love;
    private String image;
    private String video;
    /**
     * Serializing this object succeeds only if the TaskComment elements are themselves
     * serializable, and the same holds for the TaskAudio and TaskCommentNew lists; a null list is
     * written as null.
     */
    private List<TaskComment> data;
    private String task_title;
    private String submit_week;
    /**
     * type, good_num and the other int fields read 0 until set, which cannot be told apart from a
     * real zero that was assigned.
     */
    private int type;
    private List<TaskAudio> audioData;
    private int good_num;
    private String task_num;
    private String is_update;
    private String love;

    private String mark_url;
    private String task_group_id;

    /**
     * The accessor name keeps the field's underscore, giving the JavaBeans property task_group_id;
     * renaming either the field or the accessor changes the property name seen by introspection.
     */
    public String getTask_group_id() {
        return task_group_id;
    }

    public void setTask_group_id(String task_group_id) {
        this.task_group_id = task_group_id;
    }

    private String name;

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    private String privacy;

    public String getIs_privacy() {
        return is_privacy;
    }

    public void setIs_privacy(String is_privacy) {
        this.is_privacy = is_privacy;
    }

    /**
     * Stored as a String, so the codes are compared as text; null means neither code was ever set.
     */
    private String is_privacy;// 0 可见 1 不可见

    public int getBarrier_num() {
        return barrier_num;
    }

    public void setBarrier_num(int barrier_num) {
        this.barrier_num = barrier_num;
    }

    /**
     * An int, so an unset value reads 0 rather than null, unlike the String-typed current_barrier
     * below.
     */
    private int barrier_num;// 知识学习闯关 当前关数

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    /**
     * Only the two values in the trailing comment are named; nothing in this class restricts the
     * field to them.
     */
    private String task_type;// unlockTask/clockTask.知识旅程是unlockTask.日订阅是clockTask

    public String getCurrent_barrier() {
        return current_barrier;
    }

    public void setCurrent_barrier(String current_barrier) {
        this.current_barrier = current_barrier;
    }

    private String current_barrier;// 1 小节 2 章节

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object; audioData, data and commentData behave the same way.
     */
    public List<TaskAudio> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(List<TaskAudio> videoInfo) {
        this.videoInfo = videoInfo;
    }

    private List<TaskAudio> videoInfo;

    private String look_allow;// 0否，1设置关卡要求

    public String getLook_allow() {
        return look_allow;
    }

    public void setLook_allow(String look_allow) {
        this.look_allow = look_allow;
    }

    private String class_name;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMark_url() {
        return mark_url;
    }

    public void setMark_url(String mark_url) {
        this.mark_url = mark_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * submit_time, days and created_at are kept as raw strings with no parsing, so any format is
     * accepted and returned as given.
     */
    private String submit_time;
    private String days;
    private int set_good;
    private int is_teacher;
    /**
     * comment_count is set independently of commentData, so it need not equal that list's size.
     */
    private int comment_count;// 评论总数
    private int is_open_comment;// 是否开启评论
    private List<TaskCommentNew> commentData;

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getSet_good() {
        return set_good;
    }

    public void setSet_good(int set_good) {
        this.set_good = set_good;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_open_comment() {
        return is_open_comment;
    }

    public void setIs_open_comment(int is_open_comment) {
        this.is_open_comment = is_open_comment;
    }

    public List<TaskCommentNew> getCommentData() {
        return commentData;
    }

    public void setCommentData(List<TaskCommentNew> commentData) {
        this.commentData = commentData;
    }

    /**
     * good_num is an int while love_num is a String; neither is derived from the other or from
     * is_good.
     */
    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    /**
     * is_good is declared after its accessors and is an int flag, unlike the String flag is_love,
     * so the two unset states differ: 0 versus null.
     */
    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_good) {
        this.is_good = is_good;
    }

    private int is_good;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TaskAudio> getAudioData() {
        return audioData;
    }

    public void setAudioData(List<TaskAudio> audioData) {
        this.audioData = audioData;
    }
    /**
     * image and video hold single strings, separate from the list fields videoInfo and audioData;
     * no code here keeps them in step.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<TaskComment> getData() {
        return data;
    }

    public void setData(List<TaskComment> data) {
        this.data = data;
    }

    /**
     * id, task_id and uid are Strings with no format check, so empty or null values are accepted
     * and returned unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getHas_nickname() {
        return has_nickname;
    }

    public void setHas_nickname(String has_nickname) {
        this.has_nickname = has_nickname;
    }

    public String getHas_id() {
        return has_id;
    }

    public void setHas_id(String has_id) {
        this.has_id = has_id;
    }

    public String getHas_avatar() {
        return has_avatar;
    }

    public void setHas_avatar(String has_avatar) {
        this.has_avatar = has_avatar;
    }

    public String getIs_love() {
        return is_love;
    }

    public void setIs_love(String is_love) {
        this.is_love = is_love;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    /**
     * submit_week, like submit_time, is stored exactly as set and is not derived from created_at.
     */
    public String getSubmit_week() {
        return submit_week;
    }

    public void setSubmit_week(String submit_week) {
        this.submit_week = submit_week;
    }
}
