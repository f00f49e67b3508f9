/*
 * Holds one comment with its author (uid, user_id, user_avatar, user_nickname) and the reply
 * target (to_comment_id, to_uid, to_user_id, to_user_avatar, to_user_nickname), plus an is_son
 * flag. All fields are independent Strings, with no logic linking author and target.
 */
package com.galvotia.view.find.bean;

/**
 * 动态或视频的单条评论及其回复对象。
 */
public class DynamicSingleComment {
    private String content;
    private String id;
    /**
     * A String, not a boolean; test it by calling equals on a literal, so null gives false.
     */
    private String is_son;
    private String to_comment_id;
    /**
     * to_uid and to_user_id are both kept, as are uid and user_id; each is set on its own and
     * nothing checks that they agree.
     */
    private String to_uid;
    private String to_user_avatar;
    private String to_user_id;
    /**
     * Read together with to_user_id; either may be null when the target fields are unset.
     */
    private String to_user_nickname;
    private String uid;
    private String user_avatar;
    private String user_id;
    private String user_nickname;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_son() {
        return is_son;
    }

    public void setIs_son(String is_son) {
        this.is_son = is_son;
    }

    public void setTo_comment_id(String to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
