/*
 * Pairs a display name with an int icon value; both are read-only, and icon reads 0 when unset.
 */
package com.galvotia.view.personal.bean;

/**
 * One entry of an agent or learning area grid: its title and icon resource.
 */
public class AgentArea {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
