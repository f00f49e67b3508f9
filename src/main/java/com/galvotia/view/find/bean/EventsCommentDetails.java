/*
 * Represents one reply under an event comment, holding the reply text, creation time, member
 * display data and the nickname being replied to, each exposed through a plain getter and setter
 * pair.
 */
package com.galvotia.view.find.bean;

/**
 * 活动评论的回复。
 */
public class EventsCommentDetails {
    private String content;
    /**
     * created_at is kept as the raw String; no parsing happens here, so a malformed or empty value
     * reaches whoever formats it.
     */
    private String created_at;
    private String member_avatar;
    private String member_id;
    private String member_nickname;
    /**
     * reply_comment_id is stored exactly as given, and nothing in this class ties it to any other
     * object or checks that it is set.
     */
    private String reply_comment_id;
    private String toUser_nickname;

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

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getReply_comment_id() {
        return reply_comment_id;
    }

    public void setReply_comment_id(String reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }

    public String getToUser_nickname() {
        return toUser_nickname;
    }

    public void setToUser_nickname(String toUser_nickname) {
        this.toUser_nickname = toUser_nickname;
    }
}
