/*
 * Carries a status and message fixed at construction, since no setter exists; the constructor
 * stores any int without checking it.
 */
package com.galvotia.view.find.bean;

/**
 * 关注/取消关注主播的事件（EventBus），status 1 关注，2 取消关注。
 */
public class FollowAnchor {
    private int status;
    private String message;

    public FollowAnchor(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
