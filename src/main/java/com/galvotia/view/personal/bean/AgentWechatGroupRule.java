/*
 * Pairs a num with a reward, both mutable Strings, so comparing or ordering rules by num needs
 * parsing first.
 */
package com.galvotia.view.personal.bean;

/**
 * One reward rule of WeChat group promotion: the number of members and the reward for it.
 */
public class AgentWechatGroupRule {
    private String num;
    private String reward;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
