/*
 * Carries one shop order and its goods: order-level values such as id, num, pay_price and
 * pay_status, plus a list of OrderListItem entries. Neither class validates anything, so setters
 * accept null or any value and getters return exactly what was stored. Price and num values stay
 * strings and are never parsed here.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 商城订单。
 */
public class ShoppingOrderList {
    private String id;
    /**
     * mail_id and mail_type are ints, so an order never given them reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int mail_id;
    private int mail_type;
    private String num;
    private List<OrderListItem> orderListItem;
    /**
     * Text, not a number: sums or comparisons need parsing first, and a null or non-numeric value
     * would make that parse fail.
     */
    private String pay_price;
    private int pay_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMail_id() {
        return mail_id;
    }

    public void setMail_id(int mail_id) {
        this.mail_id = mail_id;
    }

    public int getMail_type() {
        return mail_type;
    }

    public void setMail_type(int mail_type) {
        this.mail_type = mail_type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order; it is null until set.
     */
    public List<OrderListItem> getOrderListItem() {
        return orderListItem;
    }

    public void setOrderListItem(List<OrderListItem> orderListItem) {
        this.orderListItem = orderListItem;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * 订单里的一件商品。
     */
    public static class OrderListItem {
        /**
         * OrderListItem is static, so an item can be built and kept without any ShoppingOrderList
         * instance; its only tie to an order is the order_id string.
         */
        private String good_cover;
        private String good_id;
        private String good_title;
        private String id;
        /**
         * An int flag that reads 0 until set; no range is enforced.
         */
        private int is_refund;
        private String num;
        private String order_id;
        /**
         * The item's own price string, held apart from the order's pay_price; neither is derived
         * from the other here.
         */
        private String pay_price;
        private String sku_id;
        private String sub1;
        private String sub2;

        public String getGood_cover() {
            return good_cover;
        }

        public void setGood_cover(String good_cover) {
            this.good_cover = good_cover;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getGood_title() {
            return good_title;
        }

        public void setGood_title(String good_title) {
            this.good_title = good_title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(int is_refund) {
            this.is_refund = is_refund;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSub1() {
            return sub1;
        }

        public void setSub1(String sub1) {
            this.sub1 = sub1;
        }

        public String getSub2() {
            return sub2;
        }

        public void setSub2(String sub2) {
            this.sub2 = sub2;
        }
    }
}
