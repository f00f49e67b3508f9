/*
 * Mutable holder for one menu entry; title and id have getters, while total has only a setter.
 */
package com.galvotia.view.personal.bean;

/**
 * One menu (question category) of my customer service.
 */
public class McsMenus {
    private String title;
    private String id;
    /**
     * total is text rather than a count number.
     */
    private String total;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
