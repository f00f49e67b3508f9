/*
 * Holds one bought VIP teacher membership as nine String fields with getters and setters;
 * material_type is the one field that is set but not read back through this class.
 */
package com.galvotia.view.personal.bean;

/**
 * One VIP teacher membership bought by the user.
 */
public class PurchaseVipTeacher {
    /**
     * online_class_expire is a String, so an expiry check has to parse it and decide what null
     * means.
     */
    private String online_class_expire;
    private String teacher_id;
    private String nickname;
    private String avatar;
    /**
     * status, video_sum and material_type are also Strings, so comparing status or counting videos
     * depends on the exact text held; a count stored as "5" and one stored as "05" are different
     * Strings.
     */
    private String status;
    private String video_sum;
    private String category_name;
    private String material_title;
    private String material_type;

    public String getOnline_class_expire() {
        return online_class_expire;
    }

    public void setOnline_class_expire(String online_class_expire) {
        this.online_class_expire = online_class_expire;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideo_sum() {
        return video_sum;
    }

    public void setVideo_sum(String video_sum) {
        this.video_sum = video_sum;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getMaterial_title() {
        return material_title;
    }

    public void setMaterial_title(String material_title) {
        this.material_title = material_title;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }
}
