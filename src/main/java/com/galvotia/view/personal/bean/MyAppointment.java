/*
 * Holds one appointment as flat mutable state: each field has a getter and a setter that pass
 * values through unchanged, with no checks or derived values. Status flags are ints and start at
 * 0, while names, times, prices and contacts are strings and start at null, so readers see exactly
 * what was last set.
 */
package com.galvotia.view.personal.bean;

/**
 * One of the user's appointments, with its topic, time, contacts and states.
 */
public class MyAppointment {
    /**
     * is_expert, status, appraise_status and describe_status read 0 when never set, so an unset
     * appointment cannot be told apart from one explicitly set to 0.
     */
    private int is_expert;
    private int status;
    private int appraise_status;
    private int describe_status;
    private String portrait;
    private String nick_name;
    private String topic_way;
    /**
     * time, created_at and started_at are plain strings with no format enforced, so comparing them
     * as text orders them correctly only when both share one fixed-width format.
     */
    private String time;
    private String title;
    private String created_at;
    private String started_at;
    /**
     * price is text, so parse it before arithmetic, and expect NumberFormatException on a
     * non-numeric value.
     */
    private String price;
    /**
     * wechat/telphone and service_wechat/service_telphone are two separate contact pairs, and the
     * class keeps them independent, so one pair may be set while the other stays null.
     */
    private String wechat;
    private String telphone;
    private String service_wechat;
    private String service_telphone;
    private String loggor_id;
    /**
     * reply_appraise_status sits apart from the other flags but follows the same rule: it is an
     * int and reads 0 until set.
     */
    private int reply_appraise_status;
    /**
     * appoint_id and topic_id are text identifiers, so match them with equals, where "07" and "7"
     * count as different.
     */
    private String appoint_id;
    private String topic_id;

    public int getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppraise_status() {
        return appraise_status;
    }

    public void setAppraise_status(int appraise_status) {
        this.appraise_status = appraise_status;
    }

    public int getDescribe_status() {
        return describe_status;
    }

    public void setDescribe_status(int describe_status) {
        this.describe_status = describe_status;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTopic_way() {
        return topic_way;
    }

    public void setTopic_way(String topic_way) {
        this.topic_way = topic_way;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getService_wechat() {
        return service_wechat;
    }

    public void setService_wechat(String service_wechat) {
        this.service_wechat = service_wechat;
    }

    public String getService_telphone() {
        return service_telphone;
    }

    public void setService_telphone(String service_telphone) {
        this.service_telphone = service_telphone;
    }

    public String getLoggor_id() {
        return loggor_id;
    }

    public void setLoggor_id(String loggor_id) {
        this.loggor_id = loggor_id;
    }

    public int getReply_appraise_status() {
        return reply_appraise_status;
    }

    public void setReply_appraise_status(int reply_appraise_status) {
        this.reply_appraise_status = reply_appraise_status;
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
