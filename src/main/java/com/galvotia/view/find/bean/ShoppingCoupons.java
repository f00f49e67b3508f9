/*
 * Describes one coupon choice plus the goods it covers: the outer fields name and price the
 * coupon, and goodsData lists Goods entries keyed by sku_id. Flags such as come, type, select and
 * the Goods defaults are ints that read 0 until set.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 确认订单时可选的购物券。
 */
public class ShoppingCoupons {
    private int come;
    /**
     * setGoodsData keeps the given list itself, so changes made through that list show up in
     * getGoodsData; a null list is stored as is.
     */
    private List<Goods> goodsData;
    private String id;
    private String name;
    private String price;
    /**
     * The outer sku_id is separate from each Goods sku_id; nothing here keeps them in step.
     */
    private String sku_id;
    private int type;

    public int getCome() {
        return come;
    }

    public void setCome(int come) {
        this.come = come;
    }

    public List<Goods> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<Goods> goodsData) {
        this.goodsData = goodsData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 购物券适用的商品。
     */
    public static class Goods {
        /**
         * Goods is a static nested class with no link back to its ShoppingCoupons. come_default
         * and goods_default are int flags separate from the outer come and from select, and
         * setting one never changes another.
         */
        private int come_default;
        private int goods_default;
        private int select;
        private String sku_id;

        public int getCome_default() {
            return come_default;
        }

        public void setCome_default(int come_default) {
            this.come_default = come_default;
        }

        public int getGoods_default() {
            return goods_default;
        }

        public void setGoods_default(int goods_default) {
            this.goods_default = goods_default;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }
    }
}
