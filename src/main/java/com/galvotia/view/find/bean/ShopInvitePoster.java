/*
 * Holds one invite poster's id, images, smaller images, share data, pattern and default VIP
 * poster, all as strings stored and returned as given.
 */
package com.galvotia.view.find.bean;

public class ShopInvitePoster {

    /**
     * Every field starts null, so a poster with only images set returns null from each other
     * getter.
     */
    private String id;

    private String images;

    private String less_images;

    private String share_data;

    private String pattern;

    private String vip_default_poster;

    public String getVip_default_poster() {
        return vip_default_poster;
    }

    public void setVip_default_poster(String vip_default_poster) {
        this.vip_default_poster = vip_default_poster;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * share_data is kept as a single string and is neither parsed nor checked here.
     */
    public String getShare_data() {
        return share_data;
    }

    public void setShare_data(String share_data) {
        this.share_data = share_data;
    }

    public String getLess_images() {
        return less_images;
    }

    public void setLess_images(String less_images) {
        this.less_images = less_images;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
