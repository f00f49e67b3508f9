/*
 * Holds one group's id, name and reward_content as mutable strings, each null until set.
 */
package com.galvotia.view.personal.bean;

/**
 * One WeChat group an agent can promote, with its reward description.
 */
public class AgentWechatGroupList {
    private String id;
    private String name;
    /**
     * reward_content is stored as given text; nothing here parses or checks it.
     */
    private String reward_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward_content() {
        return reward_content;
    }

    public void setReward_content(String reward_content) {
        this.reward_content = reward_content;
    }
}
