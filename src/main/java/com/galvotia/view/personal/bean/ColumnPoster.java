/*
 * Read-only poster entry whose fields stay null unless filled outside these methods; is_article is
 * a text flag compared as a string, not a boolean.
 */
package com.galvotia.view.personal.bean;

/**
 * One column poster of an agent, with its author and content.
 */
public class ColumnPoster {
    private String nickname;
    private String content;
    private String uid;
    private String is_article;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public String getIs_article() {
        return is_article;
    }
}
