/*
 * Holds the amounts for one payment: the original, upgrade, deduction, actual and maximum-discount
 * prices, an upgrade reason, and a config id and level for special goods. Every field except
 * agent_config_id is public. Those fields can be read or written directly as well as through the
 * accessors, and both routes act on the same field.
 */
package com.galvotia.view.find.bean;

/**
 * 支付金额
 */

public class PayMoney {

    // 原价
    public String full_price;

    // 升级配置id(特殊商品)
    private int agent_config_id;

    // 升级原因

    public String upgrade_desc;

    // 升级金额
    public String upgrade_price;

    // 积分抵扣
    public String coupon_price;

    // 实付金额
    public String true_price;

    //最大抵扣
    public String max_discount_price;

    //等级id (特殊商品)
    public int agent_level;

    /**
     * agent_level and agent_config_id are ints that read 0 until set, so a stored 0 looks the same
     * as no value.
     */
    public int getAgent_level() {
        return agent_level;
    }

    public void setAgent_level(int agent_level) {
        this.agent_level = agent_level;
    }

    public int getAgent_config_id() {
        return agent_config_id;
    }

    public void setAgent_config_id(int agent_config_id) {
        this.agent_config_id = agent_config_id;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getUpgrade_price() {
        return upgrade_price;
    }

    public void setUpgrade_price(String upgrade_price) {
        this.upgrade_price = upgrade_price;
    }

    /**
     * Amounts are strings, so comparing coupon_price with max_discount_price needs parsing: as
     * text "50" compares greater than "100".
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getTrue_price() {
        return true_price;
    }

    public void setTrue_price(String true_price) {
        this.true_price = true_price;
    }

    public String getMax_discount_price() {
        return max_discount_price;
    }

    public void setMax_discount_price(String max_discount_price) {
        this.max_discount_price = max_discount_price;
    }
}
