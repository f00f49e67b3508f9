/*
 * Holds one comment under a post. It records who wrote it, its text and how many replies it has,
 * with string flags for delete rights, last-in-list and reply rights. It also keeps the name and
 * text of the comment being replied to. All values are strings stored and returned unchanged, and
 * the class is Serializable, so a whole comment is serialized as one object.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;

/**
 * 动态评论
 */

public class DynamicComment implements Serializable {

    //评论id
    private String comment_id;

    //评论用户id
    private String comment_user_id;

    //评论用户昵称
    private String comment_nickname;

    //评论用户头像
    private String comment_avatar;

    //评论内容
    private String comment_content;

    //评论下方回复数量
    private String comment_son_count;

    //是否有删除评论权限(本人)：1有权限，0未权限
    private String comment_is_del;

    //是否是最后一条评论：1是，0不是
    private String comment_last_user;

    //回复评论：1有权限，0未权限
    private String comment_is_current_comment;

    //回复评论时回复的用户的名称
    private String comment_current_name;

    //回复评论时回复的用户的内容
    private String comment_current_content;

    /**
     * The replied-to name and content are separate fields with separate setters, so callers must
     * fill and read them as a pair themselves.
     */
    public String getComment_current_content() {
        return comment_current_content;
    }

    public void setComment_current_content(String comment_current_content) {
        this.comment_current_content = comment_current_content;
    }

    public String getComment_current_name() {
        return comment_current_name;
    }

    public void setComment_current_name(String comment_current_name) {
        this.comment_current_name = comment_current_name;
    }

    /**
     * Like the other flags, this is a string, so check it with text such as "1"; a flag never set
     * is null and equals neither "1" nor "0".
     */
    public String getComment_is_current_comment() {
        return comment_is_current_comment;
    }

    public void setComment_is_current_comment(String comment_is_current_comment) {
        this.comment_is_current_comment = comment_is_current_comment;
    }

    public String getComment_nickname() {
        return comment_nickname;
    }

    public void setComment_nickname(String comment_nickname) {
        this.comment_nickname = comment_nickname;
    }

    public String getComment_avatar() {
        return comment_avatar;
    }

    public void setComment_avatar(String comment_avatar) {
        this.comment_avatar = comment_avatar;
    }

    /**
     * The reply count is text, so arithmetic or ordering needs parsing first, and a null count
     * fails to parse: Integer.parseInt(null) throws NumberFormatException.
     */
    public String getComment_son_count() {
        return comment_son_count;
    }

    public void setComment_son_count(String comment_son_count) {
        this.comment_son_count = comment_son_count;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_is_del() {
        return comment_is_del;
    }

    public void setComment_is_del(String comment_is_del) {
        this.comment_is_del = comment_is_del;
    }

    public String getComment_last_user() {
        return comment_last_user;
    }

    public void setComment_last_user(String comment_last_user) {
        this.comment_last_user = comment_last_user;
    }
}
