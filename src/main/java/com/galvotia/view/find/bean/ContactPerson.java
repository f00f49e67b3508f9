/*
 * Holds three contact channels for a booking. The first is a contact's WeChat number, phone and QR
 * code, the second a WeChat group's name and QR code, and the third a share account's number and
 * QR code, and each channel has its own int status. Every accessor only stores or returns its
 * field. The class is Serializable, so the strings and the three status ints are written together
 * when an instance is serialized.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;

/**
 * 预约联系人信息<br>
 * 联系人微信号 mechanism_wechat_number<br>
 * 联系人电话 mechanism_mobile<br>
 * 联系人二维码 mechanism_qrcode<br>
 * 微信群名称 wechat_group_name<br>
 * 微信群二维码 wechat_group_qrcode<br>
 * 供学员搜索加群的微信号 share_wechat_number<br>
 * 供学员搜索加群的微信号对应的二维码 share_wechat_qrcode<br>
 */

public class ContactPerson implements Serializable{

    //联系人微信号
    private String mechanism_wechat_number;

    //联系人电话
    private String mechanism_mobile;

    //联系人二维码
    private String mechanism_qrcode;

    //联系人微信群状态：1成功，0失败。
    private int mechanism_status;

    //微信群名称
    private String wechat_group_name;

    //微信群状态：1成功，0失败
    private int wechat_group_status;

    //微信群二维码
    private String wechat_group_qrcode;

    //供学员搜索加群的微信号
    private String share_wechat_number;

    //供学员搜索加群的微信号对应的二维码
    private String share_wechat_qrcode;

    //供学员搜索加群的微信号状态：1成功，0失败
    private int share_status;

    /**
     * The status fields are ints, so an instance whose status was never set reports 0, the value
     * the field comments give for failure.
     */
    public int getMechanism_status() {
        return mechanism_status;
    }

    public void setMechanism_status(int mechanism_status) {
        this.mechanism_status = mechanism_status;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public int getWechat_group_status() {
        return wechat_group_status;
    }

    public void setWechat_group_status(int wechat_group_status) {
        this.wechat_group_status = wechat_group_status;
    }

    /**
     * The contact number, mobile and QR strings are set apart from mechanism_status, and nothing
     * here clears or checks them when that status is 0.
     */
    public String getMechanism_wechat_number() {
        return mechanism_wechat_number;
    }

    public void setMechanism_wechat_number(String mechanism_wechat_number) {
        this.mechanism_wechat_number = mechanism_wechat_number;
    }

    public String getMechanism_mobile() {
        return mechanism_mobile;
    }

    public void setMechanism_mobile(String mechanism_mobile) {
        this.mechanism_mobile = mechanism_mobile;
    }

    public String getMechanism_qrcode() {
        return mechanism_qrcode;
    }

    public void setMechanism_qrcode(String mechanism_qrcode) {
        this.mechanism_qrcode = mechanism_qrcode;
    }

    public String getWechat_group_name() {
        return wechat_group_name;
    }

    public void setWechat_group_name(String wechat_group_name) {
        this.wechat_group_name = wechat_group_name;
    }

    public String getWechat_group_qrcode() {
        return wechat_group_qrcode;
    }

    public void setWechat_group_qrcode(String wechat_group_qrcode) {
        this.wechat_group_qrcode = wechat_group_qrcode;
    }

    /**
     * share_wechat_number and share_wechat_qrcode pair with share_status the way the contact and
     * group fields pair with their statuses, but setting one of them never updates the others.
     */
    public String getShare_wechat_number() {
        return share_wechat_number;
    }

    public void setShare_wechat_number(String share_wechat_number) {
        this.share_wechat_number = share_wechat_number;
    }

    public String getShare_wechat_qrcode() {
        return share_wechat_qrcode;
    }

    public void setShare_wechat_qrcode(String share_wechat_qrcode) {
        this.share_wechat_qrcode = share_wechat_qrcode;
    }
}
