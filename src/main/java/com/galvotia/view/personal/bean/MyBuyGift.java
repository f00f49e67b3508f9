/*
 * Holds one bought gift record as plain fields, each with a getter and a setter, and no logic. The
 * five BuyGiftEntity fields (get_lanmu_user_info, get_activity, get_activity_class,
 * get_resell_order and get_receive_user_info) each hold a nested object of the same type, so all
 * five are read through one shape.
 */
package com.galvotia.view.personal.bean;

/**
 * One gift the user bought, with the activity, class, column, resell order and receiver it belongs to.
 */
public class MyBuyGift {
    /**
     * Ids, price, the times and platform_offline are Strings, so any sum, comparison or date check
     * has to parse them first and handle null when a field was never set.
     */
    private String id;
    private String goods_id;
    private String price;
    /**
     * The int counters and flags start at 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int num;
    private int type;
    private int is_expire;
    private int apply_num;
    private String expire_time;
    private String activity_class_id;
    private String created_at;
    /**
     * Each nested BuyGiftEntity stays null until its setter runs, and its getter then returns null
     * rather than an empty object.
     */
    private BuyGiftEntity get_lanmu_user_info;
    private BuyGiftEntity get_activity;
    private BuyGiftEntity get_activity_class;
    private BuyGiftEntity get_resell_order;
    private BuyGiftEntity get_receive_user_info;
    private String cover;
    private String title;
    private String platform_offline;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setActivity_class_id(String activity_class_id) {
        this.activity_class_id = activity_class_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Accessor names repeat the field's get_ prefix, giving getGet_ and setGet_.
     */
    public BuyGiftEntity getGet_lanmu_user_info() {
        return get_lanmu_user_info;
    }

    /**
     * Setters store the reference they are given, not a copy, so a later change to that object
     * shows through this one.
     */
    public void setGet_lanmu_user_info(BuyGiftEntity get_lanmu_user_info) {
        this.get_lanmu_user_info = get_lanmu_user_info;
    }

    public BuyGiftEntity getGet_activity() {
        return get_activity;
    }

    public void setGet_activity(BuyGiftEntity get_activity) {
        this.get_activity = get_activity;
    }

    public BuyGiftEntity getGet_activity_class() {
        return get_activity_class;
    }

    public void setGet_activity_class(BuyGiftEntity get_activity_class) {
        this.get_activity_class = get_activity_class;
    }

    public BuyGiftEntity getGet_resell_order() {
        return get_resell_order;
    }

    public void setGet_resell_order(BuyGiftEntity get_resell_order) {
        this.get_resell_order = get_resell_order;
    }

    public BuyGiftEntity getGet_receive_user_info() {
        return get_receive_user_info;
    }

    public void setGet_receive_user_info(BuyGiftEntity get_receive_user_info) {
        this.get_receive_user_info = get_receive_user_info;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatform_offline() {
        return platform_offline;
    }

    public void setPlatform_offline(String platform_offline) {
        this.platform_offline = platform_offline;
    }
}
