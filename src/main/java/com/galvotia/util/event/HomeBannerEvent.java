/*
 * Mutable holder for five values: wechat_qrcode, wechat_img and other_img strings plus int type
 * and project_id. The constructor sets all of them, and each has a plain getter and setter.
 */
package com.galvotia.util.event;

public class HomeBannerEvent {
    private String wechat_qrcode;
    private int type;
    private int project_id;
    private String wechat_img;
    private String other_img;

    /**
     * Argument order is wechat_qrcode, type, project_id, wechat_img, other_img. The three String
     * parameters are interchangeable at compile time, so a misordered call still builds.
     */
    public HomeBannerEvent(String wechat_qrcode, int type, int project_id, String wechat_img, String other_img) {
        this.wechat_qrcode = wechat_qrcode;
        this.type = type;
        this.project_id = project_id;
        this.wechat_img = wechat_img;
        this.other_img = other_img;
    }

    public String getWechat_qrcode() {
        return wechat_qrcode;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getWechat_img() {
        return wechat_img;
    }

    public void setWechat_img(String wechat_img) {
        this.wechat_img = wechat_img;
    }

    public String getOther_img() {
        return other_img;
    }

    public void setOther_img(String other_img) {
        this.other_img = other_img;
    }
}
