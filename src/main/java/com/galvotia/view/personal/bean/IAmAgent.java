/*
 * One agent-list order holding buyer, product, teacher, shop and share fields, all as Strings. The
 * fields up to mobile have getters and setters, id has only a setter, and the fields from
 * member_avatar onward have only getters, so they stay null unless filled outside these methods.
 * No method computes anything, so formatting and parsing the text is left to callers.
 */
package com.galvotia.view.personal.bean;

/**
 * One order of the "I am agent" lists: the buyer, the product and the agent's share.
 */
public class IAmAgent {
    private String order_sn;
    private String goods_name;
    /**
     * price and true_price are separate text amounts, and neither is derived from the other.
     */
    private String price;
    private String true_price;
    /**
     * Quantity as text, so it must be parsed before it is multiplied with a price.
     */
    private String buy_num;
    /**
     * created_at and create_time are distinct fields with distinct getters, so a caller must read
     * whichever one was filled.
     */
    private String created_at;
    /**
     * nick_name and mobile sit beside member_nickname and member_mobile as separate fields, so
     * reading one pair returns null if only the other was filled.
     */
    private String nick_name;
    private String mobile;
    private String id;
    private String avatar;
    private String member_avatar;
    private String member_nickname;
    private String member_mobile;
    private String order_type;
    private String create_time;
    /**
     * Share fee as text, kept apart from the price fields, with nothing here tying it to them.
     */
    private String share_fee;
    private String teacher_avatar;
    private String teacher_nickname;
    private String video_cover;
    private String video_name;
    /**
     * member_id, teacher_id, shop_id and mechanism_uid are separate ids, each with a getter only.
     */
    private String member_id;
    private String teacher_id;
    private String shop_id;
    private String mechanism_uid;
    /**
     * Activity type held as text, so it is compared as a string and reads null when unset.
     */
    private String activity_type;
    private String class_name;
    private String name;
    private String remark;
    private String activity_title;
    private String agent_name;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrue_price() {
        return true_price;
    }

    public void setTrue_price(String true_price) {
        this.true_price = true_price;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_fee() {
        return share_fee;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public String getTeacher_nickname() {
        return teacher_nickname;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getMechanism_uid() {
        return mechanism_uid;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getAgent_name() {
        return agent_name;
    }
}
