/*
 * Holds one class option within an event stage as plain String properties, each filled by a setter
 * and most read back by a matching getter; the type does no parsing or validation, so every value
 * comes back exactly as it was stored.
 */
package com.galvotia.view.find.bean;

/**
 * 活动期数下的班型，也用作班型赠送的优惠券。
 */
public class EventStageClass {
    private String apply_num;
    private String class_id;
    /**
     * Prices are kept as Strings, so any arithmetic or comparison needs the caller to parse them
     * first and to handle null, which is what an unset field holds.
     */
    private String full_price;
    private String goods_name;
    private String id;
    private String num;
    private String price;
    private String stage_id;
    private String type;

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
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

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
