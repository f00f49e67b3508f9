/*
 * Holds one invite-purchase record: a product name, a share amount, the original price, the
 * inviter's uid, a buyer total and a UserInfoEntity. Each is stored and returned as given.
 */
package com.galvotia.view.find.bean;

/**
 * 邀请好友购买信息
 */

public class InvitationList {

    // 商品名称
    private String goods_name;

    // 商品分成金额
    private String recipient_price;

    // 商品原价
    private String true_price;

    // 邀请人的uid
    private String invite_uid;

    //历史购买该商品的总人数
    private String total;

    // 用户对象
    private UserInfoEntity user;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRecipient_price() {
        return recipient_price;
    }

    public void setRecipient_price(String recipient_price) {
        this.recipient_price = recipient_price;
    }

    public String getTrue_price() {
        return true_price;
    }

    public void setTrue_price(String true_price) {
        this.true_price = true_price;
    }

    public String getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(String invite_uid) {
        this.invite_uid = invite_uid;
    }

    /**
     * total is a string, so it must be parsed before it is summed or compared as a number.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The getter returns the same UserInfoEntity reference the setter received, so changes made
     * through it are seen by every holder of this record.
     */
    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }
}
