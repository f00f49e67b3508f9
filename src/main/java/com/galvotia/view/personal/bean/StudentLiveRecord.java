/*
 * Holds one live record as plain fields with getters and setters, plus a ContactPerson from the
 * find package kept as a nested object.
 */
package com.galvotia.view.personal.bean;

import com.galvotia.view.find.bean.ContactPerson;

/**
 * One live the student took part in, with the contact person of its mechanism.
 */
public class StudentLiveRecord {
    private String id;
    /**
     * is_administrator, is_lottery_count and status are ints that read 0 when never set, so 0
     * stands both for a stored zero and for no value.
     */
    private int is_administrator;
    private int is_lottery_count;
    private String goods_live_id;
    private String title;
    private int status;
    /**
     * price, start_time and viewers are Strings, so sorting by start_time or comparing viewers
     * goes by text, where "9" sorts after "10" because '9' comes after '1'.
     */
    private String price;
    private String start_time;
    private String viewers;
    /**
     * avatar and nickname sit in the same flat object as the live's own fields, not in a nested
     * one.
     */
    private String avatar;
    private String nickname;
    /**
     * contactPerson is null until setContactPerson runs, and it holds the reference passed in, so
     * later changes to that object show here.
     */
    private ContactPerson contactPerson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_administrator() {
        return is_administrator;
    }

    public void setIs_administrator(int is_administrator) {
        this.is_administrator = is_administrator;
    }

    public int getIs_lottery_count() {
        return is_lottery_count;
    }

    public void setIs_lottery_count(int is_lottery_count) {
        this.is_lottery_count = is_lottery_count;
    }

    public String getGoods_live_id() {
        return goods_live_id;
    }

    public void setGoods_live_id(String goods_live_id) {
        this.goods_live_id = goods_live_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getViewers() {
        return viewers;
    }

    public void setViewers(String viewers) {
        this.viewers = viewers;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }
}
