/*
 * Carries the state of one live room as a read-mostly record: every field has a getter, and only
 * productsData also has a setter. No code in this class writes the other fields, so they hold
 * values only when filled by reflection and otherwise stay null or 0. The product list can be
 * swapped after loading through setProductsData.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * The data of a live room: anchor, channel, tokens, pay and display settings and its products.
 */
public class LiveInfo {
    private String title;
    private String id;
    private String cover;
    private String start_time;
    /**
     * The list is stored and returned by reference, so changes made through getProductsData show
     * up in this object.
     */
    private List<LiveProducts> productsData;
    private List<String> files;
    /**
     * The int flags and counts below read 0 when never filled, so code testing them sees 0, not a
     * missing value, for an unset room.
     */
    private int dummy_number;
    private int is_administrator;
    private int muted;
    private String anchor_id;
    private String channel_name;
    private int pay_status;
    private int live_way;
    private int status;
    private int leader_board_status;
    private int is_have_coupon;
    private int lianmai_style;
    private String assistant_account_uid;
    private String nickname;
    private String anchor_nickname;
    private String anchor_avatar;
    private int screen_style;
    private int pseudo_live_status;
    /**
     * This is a count of seconds held as an int, so multiply by 1000L rather than 1000 when
     * converting to milliseconds, or any value above 2,147,483 seconds overflows int.
     */
    private int pseudo_live_diff_seconds;
    private String fid;
    private String uid;
    /**
     * is_follow is text while the other flags are ints, so it is compared as a string.
     */
    private String is_follow;
    private String rtm_token;
    /**
     * price is text and needs parsing before any amount check.
     */
    private String price;
    private String goods_live_reward_setting;
    private String file_name;
    private String pseudo_live_file;
    private String token;
    /**
     * products_total is a separate field from productsData, and nothing here ties them, so it need
     * not equal productsData.size().
     */
    private int products_total;
    /**
     * height and width start at 0, so guard against a zero divisor before computing a ratio.
     */
    private int height;
    private int width;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<LiveProducts> getProductsData() {
        return productsData;
    }

    public void setProductsData(List<LiveProducts> productsData) {
        this.productsData = productsData;
    }

    public List<String> getFiles() {
        return files;
    }

    public int getDummy_number() {
        return dummy_number;
    }

    public int getIs_administrator() {
        return is_administrator;
    }

    public int getMuted() {
        return muted;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getLive_way() {
        return live_way;
    }

    public int getStatus() {
        return status;
    }

    public int getLeader_board_status() {
        return leader_board_status;
    }

    public int getIs_have_coupon() {
        return is_have_coupon;
    }

    public int getLianmai_style() {
        return lianmai_style;
    }

    public String getAssistant_account_uid() {
        return assistant_account_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public int getScreen_style() {
        return screen_style;
    }

    public int getPseudo_live_status() {
        return pseudo_live_status;
    }

    public int getPseudo_live_diff_seconds() {
        return pseudo_live_diff_seconds;
    }

    public String getFid() {
        return fid;
    }

    public String getUid() {
        return uid;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getRtm_token() {
        return rtm_token;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_live_reward_setting() {
        return goods_live_reward_setting;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getPseudo_live_file() {
        return pseudo_live_file;
    }

    public String getToken() {
        return token;
    }

    public int getProducts_total() {
        return products_total;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getVideo_url() {
        return video_url;
    }
}
