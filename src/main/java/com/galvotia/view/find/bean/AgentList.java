/*
 * Read-only agent entry of agent_name, condition and id; with no setters or constructor, its
 * fields stay null unless filled reflectively, as by a deserializer.
 */
package com.galvotia.view.find.bean;

/**
 * 代理身份列表项。
 */
public class AgentList {
    private String agent_name;
    private String condition;
    private String id;

    public String getAgent_name() {
        return agent_name;
    }

    public String getCondition() {
        return condition;
    }

    public String getId() {
        return id;
    }
}
