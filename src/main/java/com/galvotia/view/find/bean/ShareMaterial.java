/*
 * Holds content, id, type and uid as strings; type is text, so callers compare it as a string to
 * tell one kind of material from another.
 */
package com.galvotia.view.find.bean;

/**
 * 分享素材（文案或封面）。
 */
public class ShareMaterial {
    private String content;
    private String id;
    private String type;
    private String uid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
