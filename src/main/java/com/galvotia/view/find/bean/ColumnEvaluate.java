/*
 * Works both as a column evaluation (avatar, nickname, content, created_at) and as an evaluation
 * tag (tag, count, type), with a checked flag for selection. checked is the only field that isn't
 * a String, and nothing sets it from the other fields.
 */
package com.galvotia.view.find.bean;

/**
 * 专栏评价，也用作评价标签。
 */
public class ColumnEvaluate {
    private String avatar;
    /**
     * Primitive boolean, so a new object starts unchecked; the flag lives on the instance, so a
     * shared instance shows the same state wherever it appears.
     */
    private boolean checked;
    private String content;
    /**
     * Text count; parse it before doing arithmetic with it.
     */
    private String count;
    /**
     * Raw string; parse it before sorting by time.
     */
    private String created_at;
    private String nickname;
    private String tag;
    private String type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
