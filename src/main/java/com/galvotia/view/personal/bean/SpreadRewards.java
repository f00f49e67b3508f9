/*
 * Holds an invite count, a stage and an extra text value. All three are strings that start as null
 * and are read and written through plain accessors.
 */
package com.galvotia.view.personal.bean;

public class SpreadRewards {
    private String invite_num;
    private String stage;
    private String other;

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
