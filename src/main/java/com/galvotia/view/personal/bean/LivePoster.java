/*
 * Mutable holder for one poster that keeps both an image string and an int resource id.
 */
package com.galvotia.view.personal.bean;

/**
 * One live or shopping poster: an image url or a local mipmap resource.
 */
public class LivePoster {
    private String id;
    /**
     * mipmap reads 0 and image reads null when unset, and both can be set at once, since nothing
     * here clears the other.
     */
    private int mipmap;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMipmap() {
        return mipmap;
    }

    public void setMipmap(int mipmap) {
        this.mipmap = mipmap;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
