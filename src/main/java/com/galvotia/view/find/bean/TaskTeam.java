/*
 * Holds one team member's avatar, nickname, uid and a count of excellent tasks, all kept as
 * strings.
 */
package com.galvotia.view.find.bean;

/**
 * 任务团队成员。
 */
public class TaskTeam {
    private String avatar;
    /**
     * Stored as a string, so it must be parsed before numeric use; compared as text, "10" would
     * sort before "9".
     */
    private String excellent_task_num;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExcellent_task_num() {
        return excellent_task_num;
    }

    public void setExcellent_task_num(String excellent_task_num) {
        this.excellent_task_num = excellent_task_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
