/*
 * Holds one interactive news record as plain String fields, each with its own getter and setter.
 * No method validates, trims or converts a value, so identifiers, timestamps and flags such as
 * is_admin all stay as text, and each field stays null until its setter is called.
 */
package com.galvotia.view.news.bean;

public class InteractiveNews {

    /**
     * Every field is a String, including the ids and timestamps, so ordering or arithmetic on them
     * needs an explicit parse by the caller.
     */
    private String created_at, information_id, comment_type, comment_content;
    private String member_nickname, member_avatar, from_uid;
    private String task_comment_id, task_list_id;
    private String task_created_at, task_type, task_info, all_task_id;
    /**
     * Kept as text rather than a boolean, so a caller checking it must compare strings, and a
     * field that was never set reads as null.
     */
    private String is_admin;

    public String getInformation_id() {
        return information_id;
    }

    public void setInformation_id(String information_id) {
        this.information_id = information_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTask_comment_id() {
        return task_comment_id;
    }

    public void setTask_comment_id(String task_comment_id) {
        this.task_comment_id = task_comment_id;
    }

    public String getTask_list_id() {
        return task_list_id;
    }

    public void setTask_list_id(String task_list_id) {
        this.task_list_id = task_list_id;
    }

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getTask_created_at() {
        return task_created_at;
    }

    public void setTask_created_at(String task_created_at) {
        this.task_created_at = task_created_at;
    }

    public String getAll_task_id() {
        return all_task_id;
    }

    public void setAll_task_id(String all_task_id) {
        this.all_task_id = all_task_id;
    }

    public String getTask_info() {
        return task_info;
    }

    public void setTask_info(String task_info) {
        this.task_info = task_info;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    /**
     * Returns the stored text unchanged; the class itself does not interpret it.
     */
    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }
}
