/*
 * Wraps a single read-only name, which is null until filled reflectively.
 */
package com.galvotia.view.personal.bean;

/**
 * One class name shown in the agent class name list.
 */
public class AgentClassName {
    private String name;

    public String getName() {
        return name;
    }
}
