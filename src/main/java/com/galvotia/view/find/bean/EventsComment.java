/*
 * Carries one comment on an event: its text, image, author display data and count fields, all as
 * Strings stored and returned by accessors that do no conversion.
 */
package com.galvotia.view.find.bean;

/**
 * 活动评论。
 */
public class EventsComment {
    private String comment_id;
    /**
     * Counts such as comment_num and love_num are text, so parse them before arithmetic; for
     * example "3" + 1 on a String gives "31", not 4.
     */
    private String comment_num;
    private String content;
    private String created_at;
    private String from_uid;
    private String image;
    /**
     * is_love is a String rather than a boolean, so callers must compare its text; an unset field
     * is null, and nothing here fills in a default.
     */
    private String is_love;
    private String love_num;
    private String member_avatar;
    private String member_nickname;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_love() {
        return is_love;
    }

    public void setIs_love(String is_love) {
        this.is_love = is_love;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }
}
