/*
 * Holds one advisor entry: an admin id, a true name, an avatar, a description, a serviced value,
 * and a work status given both as an int code and as a text description.
 */
package com.galvotia.view.personal.bean;

public class GoldAdvisorList {
    
    /**
     * The int code and work_status_desc are set independently, and nothing here keeps them in
     * step, so update both when changing either one.
     */
    private int work_status;
    private String admin_id;
    private String true_name;
    private String avatar;
    private String desc;
    /**
     * Kept as a string, so it must be parsed before any numeric use.
     */
    private String serviced;
    private String work_status_desc;

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getServiced() {
        return serviced;
    }

    public void setServiced(String serviced) {
        this.serviced = serviced;
    }

    public String getWork_status_desc() {
        return work_status_desc;
    }

    public void setWork_status_desc(String work_status_desc) {
        this.work_status_desc = work_status_desc;
    }
}
