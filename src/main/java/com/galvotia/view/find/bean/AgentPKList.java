/*
 * Mutable record for one comparison row made of bid, title and content strings. Nothing is parsed
 * or checked, so values come back exactly as set, including null.
 */
package com.galvotia.view.find.bean;

/**
 * 代理身份对比列表项。
 */
public class AgentPKList {
    private String bid;
    private String content;
    private String title;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
