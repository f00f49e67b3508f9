/*
 * Holds one free video entry: ids, title, type, cover, share image, video value and a related
 * product title and thumbnail, all Strings with matching getter and setter pairs and no
 * validation.
 */
package com.galvotia.view.find.bean;

/**
 * 机构免费视频。
 */
public class FreeVideo {
    private String cover;
    /**
     * id and other_id are separate fields and nothing here relates them, so callers must pick the
     * one their lookup needs.
     */
    private String id;
    private String other_id;
    private String product_thumb;
    private String product_title;
    private String share_image;
    private String title;
    private String type;
    /**
     * Each getter returns the stored reference unchanged, so an empty or null video value is
     * passed straight through to the caller.
     */
    private String video;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getProduct_thumb() {
        return product_thumb;
    }

    public void setProduct_thumb(String product_thumb) {
        this.product_thumb = product_thumb;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
