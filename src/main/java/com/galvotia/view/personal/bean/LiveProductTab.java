package com.galvotia.view.personal.bean;

/**
 * One tab of the live product categories.
 */
public class LiveProductTab {
    private String name;

    public String getName() {
        return name;
    }
}
