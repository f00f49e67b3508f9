package com.galvotia.view.find.bean;

/**
 * 活动评论的回复。
 */
public class EventsCommentDetails {
    private String content;
    private String created_at;
    private String member_avatar;
    private String member_id;
    private String member_nickname;
    private String reply_comment_id;
    private String toUser_nickname;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getReply_comment_id() {
        return reply_comment_id;
    }

    public String getToUser_nickname() {
        return toUser_nickname;
    }
}
