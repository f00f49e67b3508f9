/*
 * One good with its specifications. Every field is plain text except the nested spu list, and
 * there is no logic beyond getters and setters.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * One good a coupon applies to, with its specifications (spu) as nested goods.
 */
public class CouponGood {
    private String title;
    private String cover;
    /**
     * Quantity as text, so it must be parsed before it is used as a count.
     */
    private String num;
    private String price;
    /**
     * Same type nested, so each specification is itself a CouponGood; the list is null until set,
     * which differs from an empty list, so both cases need checking.
     */
    private List<CouponGood> spu;
    private String name;
    private String sub;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public List<CouponGood> getSpu() {
        return spu;
    }

    public void setSpu(List<CouponGood> spu) {
        this.spu = spu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
