/*
 * Holds a picture, a url and a type, all Strings with getters and setters; nothing here checks the
 * url's form or that pic is set.
 */
package com.galvotia.view.subscribe.bean;

/**
 * One banner: picture, link and type.
 */
public class ChannelImageViewPagerEntity {
    private String pic;
    private String url;
    private String type;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
