/*
 * Holds one coupon with about thirty fields covering identity, validity window, pricing, usage
 * counts and the owning mechanism, each behind a plain getter, a setter or both. All fields but
 * checked and coupon_status are strings, so dates, prices and counts arrive as text, and any
 * comparison or arithmetic needs the caller to parse them. No method validates, derives or links
 * fields, and setting one never changes another.
 */
package com.galvotia.view.find.bean;

/**
 * 优惠券。
 */
public class OwnCoupon {
    private String apply_num;
    private String auth;
    /**
     * The only boolean, so it starts false rather than null and changes only through setChecked;
     * nothing else in the class reads or sets it.
     */
    private boolean checked;
    private String coupon_id;
    /**
     * coupon_status is an int while status and donate_status are strings; the three are separate,
     * and an unset coupon_status reads as 0.
     */
    private int coupon_status;
    /**
     * donate_status has a getter but no setter, so it stays null unless it is filled by something
     * other than these methods.
     */
    private String donate_status;
    /**
     * end_time, expired_at, start_time, time_limit, valid_period and valid_period_type are all
     * independent strings; nothing here works out one from another or checks that start comes
     * before end.
     */
    private String end_time;
    private String expired_at;
    /**
     * full_price, price and price_limit are separate text values; this class never compares them,
     * so any rule relating them is the caller's job.
     */
    private String full_price;
    private String goods_id;
    private String goods_name;
    /**
     * id and coupon_id are distinct fields with separate accessors; setting one leaves the other
     * untouched.
     */
    private String id;
    private String issue;
    private String lanmu_bag_alias;
    private String mechanism_id;
    /**
     * mechanism_id, mechanism_logo and mechanism_name are set one by one, so any of them may be
     * null while the others hold values.
     */
    private String mechanism_logo;
    private String mechanism_name;
    /**
     * The three alias fields, lanmu_bag_alias, mechanism_vip_alias and vip_alias, are kept apart,
     * and no method picks one.
     */
    private String mechanism_vip_alias;
    private String name;
    private String num;
    private String price;
    private String price_limit;
    /**
     * product_name has a getter but no setter, so it stays null unless it is filled by something
     * other than these methods.
     */
    private String product_name;
    private String remain_num;
    private String start_time;
    private String status;
    private String time_limit;
    private String type;
    private String valid_period;
    private String valid_period_type;
    private String vip_alias;

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getDonate_status() {
        return donate_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLanmu_bag_alias() {
        return lanmu_bag_alias;
    }

    public void setLanmu_bag_alias(String lanmu_bag_alias) {
        this.lanmu_bag_alias = lanmu_bag_alias;
    }

    public void setMechanism_id(String mechanism_id) {
        this.mechanism_id = mechanism_id;
    }

    public String getMechanism_logo() {
        return mechanism_logo;
    }

    public void setMechanism_logo(String mechanism_logo) {
        this.mechanism_logo = mechanism_logo;
    }

    public String getMechanism_name() {
        return mechanism_name;
    }

    public void setMechanism_name(String mechanism_name) {
        this.mechanism_name = mechanism_name;
    }

    public String getMechanism_vip_alias() {
        return mechanism_vip_alias;
    }

    public void setMechanism_vip_alias(String mechanism_vip_alias) {
        this.mechanism_vip_alias = mechanism_vip_alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_limit() {
        return price_limit;
    }

    public void setPrice_limit(String price_limit) {
        this.price_limit = price_limit;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }

    public String getValid_period_type() {
        return valid_period_type;
    }

    public void setValid_period_type(String valid_period_type) {
        this.valid_period_type = valid_period_type;
    }

    public String getVip_alias() {
        return vip_alias;
    }

    public void setVip_alias(String vip_alias) {
        this.vip_alias = vip_alias;
    }
}
