/*
 * Carries one agent-level configuration. It holds name, condition and benefit text, three groups
 * of online, offline and share values, cost, award, price and VIP fields, several yes/no flags and
 * six lists of related records. Every member is a private field whose getter and setter return or
 * store it without checks, conversion or copying, so lists are shared by reference. The flags are
 * split between int and String types, which changes how a caller tests them and what an unset one
 * reads as.
 */
package com.galvotia.view.find.bean;

import java.util.List;

public class MechanismAgentConfigs
{
    /**
     * id is an int, so a config whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String agent_name;
    private String condition;
    private String benefit;
    /**
     * to_online, to_offline and to_share each have _first and _second companions, giving three
     * parallel triples; nothing here links them, so a caller updating one triple must set all
     * three of its fields.
     */
    private String to_online;
    private String to_online_first;
    private String to_online_second;
    private String to_offline;
    private String to_offline_first;
    private String to_offline_second;
    private String to_share;
    private String to_share_first;
    private String to_share_second;
    private String cost_duty;
    private String award;
    /**
     * allow_vip_upgrade is an int, while the allow_* flags further down are strings; an unset int
     * flag reads 0, and an unset String flag reads null.
     */
    private int allow_vip_upgrade;
    private String vip_cost;
    /**
     * is_give and is_show are strings, so tests need text compares; "1".equals(is_show) returns
     * false on null without throwing, unlike is_show.equals("1").
     */
    private String is_give;
    private String is_show;
    private String price;
    private String remarks;
    private String give_vip_retention;
    private String give_activity_retention;
    /**
     * Each of the three TeacherEvents lists and three PromotionalShareInfo lists keeps the
     * caller's list object as it is, and its getter hands that same object back, so adding to a
     * returned list changes this config.
     */
    private List<TeacherEvents> mSelfData;
    private List<TeacherEvents> mGiveData;
    private List<TeacherEvents> mOtherData;
    private List<PromotionalShareInfo> shareAgentData;
    private List<PromotionalShareInfo> shareActivityData;
    private List<PromotionalShareInfo> shareTeacherData;
    /**
     * Prices here are strings, so any sum or difference needs parsing first; "199" and "99" must
     * become numbers before they give 100, and this class computes nothing from them itself.
     */
    private String less_price;
    private String vip_price;
    private String allow_open_vip;
    private String allow_agent_upgrade;
    private String allow_free_agent_upgrade;
    private String is_agent;
    private String price_difference;
    /**
     * is_price_difference and is_pay are ints that read 0 until set, unlike the String
     * price_difference declared beside them.
     */
    private int is_price_difference;
    private int is_pay;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    /**
     * getIs_price_difference and getPrice_difference read independent fields, so the stored
     * difference text is returned whatever this int holds.
     */
    public int getIs_price_difference() {
        return is_price_difference;
    }

    public void setIs_price_difference(int is_price_difference) {
        this.is_price_difference = is_price_difference;
    }

    public String getPrice_difference() {
        return price_difference;
    }

    public void setPrice_difference(String price_difference) {
        this.price_difference = price_difference;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getAllow_free_agent_upgrade() {
        return allow_free_agent_upgrade;
    }

    public void setAllow_free_agent_upgrade(String allow_free_agent_upgrade) {
        this.allow_free_agent_upgrade = allow_free_agent_upgrade;
    }

    public String getAllow_agent_upgrade() {
        return allow_agent_upgrade;
    }

    public void setAllow_agent_upgrade(String allow_agent_upgrade) {
        this.allow_agent_upgrade = allow_agent_upgrade;
    }

    public String getAllow_open_vip() {
        return allow_open_vip;
    }

    public void setAllow_open_vip(String allow_open_vip) {
        this.allow_open_vip = allow_open_vip;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getLess_price() {
        return less_price;
    }

    public void setLess_price(String less_price) {
        this.less_price = less_price;
    }

    public List<PromotionalShareInfo> getShareTeacherData() {
        return shareTeacherData;
    }

    public void setShareTeacherData(List<PromotionalShareInfo> shareTeacherData) {
        this.shareTeacherData = shareTeacherData;
    }

    public List<PromotionalShareInfo> getShareActivityData() {
        return shareActivityData;
    }

    public void setShareActivityData(List<PromotionalShareInfo> shareActivityData) {
        this.shareActivityData = shareActivityData;
    }

    public List<PromotionalShareInfo> getShareAgentData() {
        return shareAgentData;
    }

    public void setShareAgentData(List<PromotionalShareInfo> shareAgentData) {
        this.shareAgentData = shareAgentData;
    }

    /**
     * These accessors keep the lowercase m after get and set, so bean tools that derive property
     * names from method names see mOtherData, mGiveData and mSelfData.
     */
    public List<TeacherEvents> getmOtherData() {
        return mOtherData;
    }

    public void setmOtherData(List<TeacherEvents> mOtherData) {
        this.mOtherData = mOtherData;
    }

    public List<TeacherEvents> getmGiveData() {
        return mGiveData;
    }

    public void setmGiveData(List<TeacherEvents> mGiveData) {
        this.mGiveData = mGiveData;
    }

    public List<TeacherEvents> getmSelfData() {
        return mSelfData;
    }

    public void setmSelfData(List<TeacherEvents> mSelfData) {
        this.mSelfData = mSelfData;
    }

    public String getGive_vip_retention() {
        return give_vip_retention;
    }

    public void setGive_vip_retention(String give_vip_retention) {
        this.give_vip_retention = give_vip_retention;
    }

    public String getGive_activity_retention() {
        return give_activity_retention;
    }

    public void setGive_activity_retention(String give_activity_retention) {
        this.give_activity_retention = give_activity_retention;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_give() {
        return is_give;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getCost_duty() {
        return cost_duty;
    }

    public void setCost_duty(String cost_duty) {
        this.cost_duty = cost_duty;
    }

    public String getVip_cost() {
        return vip_cost;
    }

    public void setVip_cost(String vip_cost) {
        this.vip_cost = vip_cost;
    }

    public String getTo_online() {
        return to_online;
    }

    public void setTo_online(String to_online) {
        this.to_online = to_online;
    }

    public String getTo_online_first() {
        return to_online_first;
    }

    public void setTo_online_first(String to_online_first) {
        this.to_online_first = to_online_first;
    }

    public String getTo_online_second() {
        return to_online_second;
    }

    public void setTo_online_second(String to_online_second) {
        this.to_online_second = to_online_second;
    }

    public String getTo_offline() {
        return to_offline;
    }

    public void setTo_offline(String to_offline) {
        this.to_offline = to_offline;
    }

    public String getTo_offline_first() {
        return to_offline_first;
    }

    public void setTo_offline_first(String to_offline_first) {
        this.to_offline_first = to_offline_first;
    }

    public String getTo_offline_second() {
        return to_offline_second;
    }

    public void setTo_offline_second(String to_offline_second) {
        this.to_offline_second = to_offline_second;
    }

    public String getTo_share() {
        return to_share;
    }

    public void setTo_share(String to_share) {
        this.to_share = to_share;
    }

    public String getTo_share_first() {
        return to_share_first;
    }

    public void setTo_share_first(String to_share_first) {
        this.to_share_first = to_share_first;
    }

    public String getTo_share_second() {
        return to_share_second;
    }

    public void setTo_share_second(String to_share_second) {
        this.to_share_second = to_share_second;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    /**
     * id and allow_vip_upgrade take int setters, so a caller holding text must parse it before
     * calling them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAllow_vip_upgrade() {
        return allow_vip_upgrade;
    }

    public void setAllow_vip_upgrade(int allow_vip_upgrade) {
        this.allow_vip_upgrade = allow_vip_upgrade;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }
}
