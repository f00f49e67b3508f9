/*
 * Holds one order as seven String fields readable only through getters; with no setters, the
 * fields stay null unless something fills them by reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One order not yet settled to the wallet.
 */
public class WalletOpenOrder {
    private String avatar;
    private String nickname;
    private String create_time;
    private String title;
    private String order_sn;
    /**
     * settled_at is a String like create_time, so any date work on either needs parsing and a rule
     * for null.
     */
    private String settled_at;
    private String price;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getSettled_at() {
        return settled_at;
    }

    public String getPrice() {
        return price;
    }
}
