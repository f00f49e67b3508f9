package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * Groups a list of McsQuestionsDetails entries with a type and a title. It also holds string
 * fields for a WeChat QR code, a WeChat number, a robot name, an is_cs flag and tel. Each field
 * has a plain getter and setter.
 */
public class McsType {
    
    /**
     * The getter hands back this same list reference, so edits made through it change this object.
     * The list is null until it is set.
     */
    private List<McsQuestionsDetails> questionsDatas;
    private String type;
    private String title;
    private String wechat_qrcode;
    private String wechat_number;
    private String robot_name;
    /**
     * This is a string, not a boolean, so callers must compare its text value to decide. It is
     * null when unset.
     */
    private String is_cs;
    private String tel;

    public String getIs_cs() {
        return is_cs;
    }

    public void setIs_cs(String is_cs) {
        this.is_cs = is_cs;
    }

    public String getWechat_qrcode() {
        return wechat_qrcode;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRobot_name() {
        return robot_name;
    }

    public void setRobot_name(String robot_name) {
        this.robot_name = robot_name;
    }

    public List<McsQuestionsDetails> getQuestionsDatas() {
        return questionsDatas;
    }

    public void setQuestionsDatas(List<McsQuestionsDetails> questionsDatas) {
        this.questionsDatas = questionsDatas;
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
}
