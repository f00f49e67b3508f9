/*
 * Holds one feed post in a single flat class: shared author fields (nickname, avatar, teacher_id,
 * uid), text content, audio with duration, activity_* and news_* groups, video_url and
 * video_cover, String flags, a love_num count and embedded comments in data. It implements
 * Serializable, so serializing a post also serializes data; that only works if DynamicComment and
 * the list class are serializable. With no serialVersionUID declared, the JVM derives one from the
 * class's shape, so adding or removing a field changes it and blocks reading streams written
 * before.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态（图文、语音、活动、课程、视频）。
 */
public class Dynamic implements Serializable {
    private String activity_id;
    private String activity_thumb;
    private String activity_title;
    /**
     * add_time and create_time are separate raw time strings; nothing here keeps them consistent.
     */
    private String add_time;
    private String audio;
    private String avatar;
    private String content;
    private String create_time;
    /**
     * Comments embedded in the post; getData returns this list itself, and it stays null until
     * set.
     */
    private List<DynamicComment> data;
    /**
     * Raw string; parse it before formatting it as a length of time.
     */
    private String duration;
    private String id;
    /**
     * Flags such as is_del, is_love, is_mechanism, is_more_comment and is_top are Strings; test
     * them by calling equals on a literal, so a null flag gives false instead of throwing.
     */
    private String is_del;
    private String is_love;
    private String is_mechanism;
    private String is_more_comment;
    private String is_top;
    /**
     * Text count; to change it, parse, adjust and store a String back, for example "12" becomes
     * "13" after one like.
     */
    private String love_num;
    private String news_ids;
    private String news_logo;
    private String news_title;
    private String nickname;
    private String res;
    private String teacher_id;
    private String title;
    /**
     * Kept as opaque text; nothing in the class checks it against which field groups are filled.
     */
    private String type;
    private String uid;
    private String video_cover;
    private String video_url;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public void setActivity_thumb(String activity_thumb) {
        this.activity_thumb = activity_thumb;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<DynamicComment> getData() {
        return data;
    }

    public void setData(List<DynamicComment> data) {
        this.data = data;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_love() {
        return is_love;
    }

    public void setIs_love(String is_love) {
        this.is_love = is_love;
    }

    public String getIs_mechanism() {
        return is_mechanism;
    }

    public void setIs_mechanism(String is_mechanism) {
        this.is_mechanism = is_mechanism;
    }

    public void setIs_more_comment(String is_more_comment) {
        this.is_more_comment = is_more_comment;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public String getNews_ids() {
        return news_ids;
    }

    public void setNews_ids(String news_ids) {
        this.news_ids = news_ids;
    }

    public String getNews_logo() {
        return news_logo;
    }

    public void setNews_logo(String news_logo) {
        this.news_logo = news_logo;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
