/*
 * Carries one item shown on an anchor's page in a single wide mutable object, with fields for the
 * item, its anchor or teacher, times, prices and flags. Unset strings read null and unset ints
 * read 0, so a real 0 cannot be told from a missing one. Many fields have setters but no getters.
 */
package com.galvotia.view.personal.bean;

/**
 * One item on an anchor's home page: a live, activity, column, appointment or product, with its price and status.
 */
public class AnchorListInfo {
    /**
     * cover, thumb and ver_thumb are three separate image strings; only cover and thumb can be
     * read back.
     */
    private String cover;
    private String id;
    private String title;
    /**
     * real_number and like are Strings while follow_num and video_sum are ints, so the counts here
     * come in mixed types.
     */
    private String real_number;
    /**
     * status and anchor_status are separate ints, both 0 when unset.
     */
    private int status;
    /**
     * start_time, end_time, activity_start_time and activity_end_time are kept as text, so
     * comparing times needs parsing first.
     */
    private String start_time;
    private String avatar;
    private String nickname;
    private int follow_num;
    private String sign;
    /**
     * anchor_id is an int while teacher_id and uid are Strings, so matching ids across fields
     * needs a conversion.
     */
    private int anchor_id;
    private String uid;
    private int anchor_status;
    /**
     * channel_name, switch_number, mechanism_id, activity_type, ver_thumb, end_time, time_limit,
     * true_name, mobile, teacher_config_id, stock, min_vip_price, activity_start_time,
     * activity_end_time and is_vip have setters only and cannot be read through this class.
     */
    private String channel_name;
    private String like;
    private String switch_number;
    private String teacher_id;
    private int mechanism_id;
    /**
     * desc and depict are separate text fields, each with its own getter.
     */
    private String desc;
    private String thumb;
    private int activity_type;
    private String ver_thumb;
    private String end_time;
    private int time_limit;
    /**
     * show_price, discount_price, min_price, min_activity_price and price are all Strings; any
     * arithmetic or comparison between them needs parsing first, and an unset one reads null.
     */
    private String show_price;
    private String true_name;
    private String mobile;
    private int teacher_config_id;
    /**
     * year is text, not a number.
     */
    private String year;
    private String discount_price;
    private int video_sum;
    /**
     * real_sales_num is an int, 0 when unset.
     */
    private int real_sales_num;
    private String type;
    /**
     * is_free is an int while is_have_promotion, is_activity and is_vip are Strings, so each flag
     * needs its own kind of check.
     */
    private int is_free;
    private String is_have_promotion;
    private String teacher_avatar;
    private String depict;
    /**
     * tag and tag_list are both single Strings; tag_list is not a parsed list.
     */
    private String tag;
    private String city;
    private String stock;
    private String min_price;
    private String min_vip_price;
    private String min_activity_price;
    private String activity_start_time;
    private String activity_end_time;
    private String is_activity;
    private String is_vip;
    private String tag_list;
    private String price;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReal_number() {
        return real_number;
    }

    public void setReal_number(String real_number) {
        this.real_number = real_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAnchor_status() {
        return anchor_status;
    }

    public void setAnchor_status(int anchor_status) {
        this.anchor_status = anchor_status;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setSwitch_number(String switch_number) {
        this.switch_number = switch_number;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setMechanism_id(int mechanism_id) {
        this.mechanism_id = mechanism_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setVer_thumb(String ver_thumb) {
        this.ver_thumb = ver_thumb;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTeacher_config_id(int teacher_config_id) {
        this.teacher_config_id = teacher_config_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getVideo_sum() {
        return video_sum;
    }

    public void setVideo_sum(int video_sum) {
        this.video_sum = video_sum;
    }

    public int getReal_sales_num() {
        return real_sales_num;
    }

    public void setReal_sales_num(int real_sales_num) {
        this.real_sales_num = real_sales_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getIs_have_promotion() {
        return is_have_promotion;
    }

    public void setIs_have_promotion(String is_have_promotion) {
        this.is_have_promotion = is_have_promotion;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Returns the raw text of min_price, or null when unset.
     */
    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMin_vip_price(String min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public String getMin_activity_price() {
        return min_activity_price;
    }

    public void setMin_activity_price(String min_activity_price) {
        this.min_activity_price = min_activity_price;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Returns tag_list exactly as stored; splitting it into tags is up to the caller.
     */
    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * Returns price as stored text, so callers parse it before any calculation.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
