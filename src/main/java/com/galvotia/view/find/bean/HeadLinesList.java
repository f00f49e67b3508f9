/*
 * Represents one headline item as seven String properties with getter and setter pairs, storing
 * values as given with no parsing.
 */
package com.galvotia.view.find.bean;

/**
 * 头条列表项。
 */
public class HeadLinesList {
    /**
     * create_time stays a raw String, so sorting headlines by it compares text, which matches time
     * order only if every value uses the same zero-padded, largest-unit-first format.
     */
    private String create_time;
    /**
     * head_style and type are free text; this class defines no allowed values, so any fixed set
     * must be enforced by callers.
     */
    private String head_style;
    private String id;
    private String logo;
    private String title;
    private String type;
    private String unifie_id;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHead_style() {
        return head_style;
    }

    public void setHead_style(String head_style) {
        this.head_style = head_style;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnifie_id() {
        return unifie_id;
    }

    public void setUnifie_id(String unifie_id) {
        this.unifie_id = unifie_id;
    }
}
