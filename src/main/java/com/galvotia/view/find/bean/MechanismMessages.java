/*
 * Holds one notification, stored and returned unchanged. It carries a type code, the content, a
 * creation time, an information_id to pass on when jumping to details, a price and an unread
 * count.
 */
package com.galvotia.view.find.bean;

/**
 * 微通知
 */

public class MechanismMessages {

    //消息类型：付款成功：1；退款：2；已成团：3；课程分享：4；新任务:5;  新内容：6;身份审核结果：7，入学提醒：8，升级在营通知：9，租课到期通知：11
    private String information_type;

    //消息内容
    private String content;

    //消息创建时间
    private String created_at;

    //接口跳转时传入的information_id
    private String information_id;

    //价格
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The one-line accessors behave like the others and only store or return information_id.
     */
    public String getInformation_id() { return information_id; }

    public void setInformation_id(String information_id) { this.information_id = information_id; }

    //未读数
    private int unread_count;

    /**
     * The type is text, so codes must be matched whole: "11" and "1" are different strings, but a
     * startsWith("1") test would match both.
     */
    public String getInformation_type() {
        return information_type;
    }

    public void setInformation_type(String information_type) {
        this.information_type = information_type;
    }

    /**
     * unread_count is declared below the first accessors; its position has no effect, and it reads
     * 0 until set.
     */
    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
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

}
