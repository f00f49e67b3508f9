/*
 * Holds one category's id, title and is_mechanism flag; the flag is an int that reads 0 until
 * setIs_mechanism runs, while id and title read null.
 */
package com.galvotia.view.subscribe.bean;

/**
 * One subscribe category.
 */
public class Categories {
    private String id;
    private int is_mechanism;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_mechanism() {
        return is_mechanism;
    }

    public void setIs_mechanism(int is_mechanism) {
        this.is_mechanism = is_mechanism;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
