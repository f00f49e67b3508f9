/*
 * Plain data holder with no checks; img stays 0 and name stays null until set.
 */
package com.galvotia.util.view.coverflow.bean;

/**
 * One card of the promotional card flow: name and image resource.
 */
public class ChannelBean {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
