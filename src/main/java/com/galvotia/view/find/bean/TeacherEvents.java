/*
 * Carries one event record: identifiers, titles and descriptions, several price strings, start,
 * end and expiry times, join and purchase counts, and a set of flags. Nearly all values are
 * strings, with only a few ints and two nested values, a ContactPerson and a list of
 * EventStageClass under coupon_data. No field is derived from another and nothing is validated, so
 * each setter simply stores what it is given and each getter returns it unchanged.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动。
 */
public class TeacherEvents implements Serializable {
    /**
     * With no serialVersionUID declared, Java serialization derives the class version from its
     * structure, so adding, removing or retyping any of these fields makes earlier serialized
     * events fail to read back.
     */
    private String activity_class_name;
    /**
     * One of several price strings kept side by side (activity_discount_price, cost_price,
     * discount_price, normal_price, price, show_price, vip_price); none is computed from another
     * here, so updating one leaves the rest as they were.
     */
    private String activity_discount_price;
    /**
     * activity_id and join_activity_id are distinct strings; nothing here ties one to the other or
     * to id.
     */
    private String activity_id;
    private String activity_type;
    /**
     * An int, unlike activity_type, which is a String; an event never given a version reads 0.
     */
    private int activity_version;
    /**
     * agent_give_this_activity and agent_give_this_type are strings stored as given; no accepted
     * values are checked.
     */
    private String agent_give_this_activity;
    private String agent_give_this_type;
    private String button_name;
    /**
     * buy_num, give_num, join_total, num and surplus_num are strings, so they must be parsed
     * before arithmetic, and a text comparison would order "10" before "9"; nothing here relates
     * surplus_num to num.
     */
    private String buy_num;
    /**
     * can_join is a String while is_joined is an int, so the two are tested differently: can_join
     * with equals on text, is_joined with ==, and only can_join can be null.
     */
    private String can_join;
    private String class_description;
    private String class_id;
    private String class_name;
    /**
     * Free text stored as given; nothing here evaluates it.
     */
    private String condition;
    /**
     * A nested object held by reference; getContactPerson returns that same object, so changes to
     * it show through this event. Java serialization writes it along with the event, so its class
     * must be serializable whenever this field is non-null.
     */
    private ContactPerson contactPerson;
    private String content;
    private String cost_name;
    private String cost_price;
    /**
     * An int that reads 0 until set; it is stored apart from coupon_data and nothing keeps the two
     * in step, so a nonzero coupon does not guarantee a non-empty list.
     */
    private int coupon;
    /**
     * getCoupon_data returns the stored list itself, not a copy, so edits through it change this
     * event; it is null until set. Serializing the event writes the list and every element, so
     * both the list class and EventStageClass must be serializable when present.
     */
    private List<EventStageClass> coupon_data;
    /**
     * The delivery_area_* group holds button text, an int status, and title and subtitle strings;
     * only the status is an int, reading 0 when unset.
     */
    private String delivery_area_button;
    private int delivery_area_status;
    private String delivery_area_subtitle;
    private String delivery_area_title;
    /**
     * desc, content, class_description and material_content are separate text fields; none falls
     * back to another when null.
     */
    private String desc;
    private String discount_price;
    /**
     * Times such as start_time, end_time, stage_start_time, stage_end_time, min_begin_time,
     * expire_at and expire_time are plain strings: no format is fixed and no order between start
     * and end is checked.
     */
    private String end_time;
    private String expire_at;
    /**
     * A string, so it must be parsed before any numeric use.
     */
    private String expire_days;
    private String expire_time;
    private String give_agent_name;
    private String give_num;
    private String id;
    /**
     * The is_* flags from is_charge to is_vip are strings, except is_have_discount,
     * is_have_giveway, is_have_youhui and is_joined, which are ints; string flags need equals and
     * may be null, while int flags default to 0.
     */
    private String is_charge;
    private String is_check;
    private String is_commented;
    private String is_expire;
    private String is_give;
    private String is_give_goods;
    /**
     * is_have_discount, is_have_giveway and is_have_youhui are three independent ints; nothing
     * here keeps them consistent with the price strings or with coupon.
     */
    private int is_have_discount;
    private int is_have_giveway;
    private int is_have_youhui;
    private int is_joined;
    /**
     * is_overdue and is_expire are two separate strings; setting one leaves the other unchanged.
     */
    private String is_overdue;
    private String is_poster;
    private String is_ranking;
    private String is_show_join_num;
    private String is_vip;
    private String join_activity_id;
    private String join_total;
    private String material_content;
    private String material_id;
    private String material_title;
    private String material_type;
    private String mechanism_id;
    private String min_begin_time;
    private String normal_price;
    private String num;
    /**
     * order_sn and order_status are strings stored as given; order_status is not tied to any fixed
     * set of values here.
     */
    private String order_sn;
    private String order_status;
    /**
     * phone and student_phone are distinct fields; setting one never fills in the other.
     */
    private String phone;
    private String price;
    private String propagate;
    private String share_url;
    private String show_price;
    /**
     * stage is text stored next to stage_id, stage_start_time and stage_end_time; none of these
     * four is derived from the others.
     */
    private String stage;
    private String stage_end_time;
    private String stage_id;
    private String stage_start_time;
    private String start_time;
    /**
     * student_name and student_phone are stored next to contactPerson but never copied into it or
     * read from it here.
     */
    private String student_name;
    private String student_phone;
    private String surplus_num;
    /**
     * Matched only as a string; no teacher object is held.
     */
    private String teacher_id;
    private String thumb;
    /**
     * Text that nothing here compares with the start, end or expiry times.
     */
    private String time_limit;
    private String title;
    /**
     * Kept beside price and is_vip; nothing here chooses which price applies for a given is_vip
     * value.
     */
    private String vip_price;

    public String getActivity_class_name() {
        return activity_class_name;
    }

    public void setActivity_class_name(String activity_class_name) {
        this.activity_class_name = activity_class_name;
    }

    public String getActivity_discount_price() {
        return activity_discount_price;
    }

    public void setActivity_discount_price(String activity_discount_price) {
        this.activity_discount_price = activity_discount_price;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public int getActivity_version() {
        return activity_version;
    }

    public void setActivity_version(int activity_version) {
        this.activity_version = activity_version;
    }

    public String getAgent_give_this_activity() {
        return agent_give_this_activity;
    }

    public void setAgent_give_this_activity(String agent_give_this_activity) {
        this.agent_give_this_activity = agent_give_this_activity;
    }

    public String getAgent_give_this_type() {
        return agent_give_this_type;
    }

    public void setAgent_give_this_type(String agent_give_this_type) {
        this.agent_give_this_type = agent_give_this_type;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getCan_join() {
        return can_join;
    }

    public void setCan_join(String can_join) {
        this.can_join = can_join;
    }

    public String getClass_description() {
        return class_description;
    }

    public void setClass_description(String class_description) {
        this.class_description = class_description;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCost_name() {
        return cost_name;
    }

    public void setCost_name(String cost_name) {
        this.cost_name = cost_name;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public List<EventStageClass> getCoupon_data() {
        return coupon_data;
    }

    public void setCoupon_data(List<EventStageClass> coupon_data) {
        this.coupon_data = coupon_data;
    }

    public String getDelivery_area_button() {
        return delivery_area_button;
    }

    public void setDelivery_area_button(String delivery_area_button) {
        this.delivery_area_button = delivery_area_button;
    }

    public int getDelivery_area_status() {
        return delivery_area_status;
    }

    public void setDelivery_area_status(int delivery_area_status) {
        this.delivery_area_status = delivery_area_status;
    }

    public void setDelivery_area_subtitle(String delivery_area_subtitle) {
        this.delivery_area_subtitle = delivery_area_subtitle;
    }

    public String getDelivery_area_title() {
        return delivery_area_title;
    }

    public void setDelivery_area_title(String delivery_area_title) {
        this.delivery_area_title = delivery_area_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setExpire_days(String expire_days) {
        this.expire_days = expire_days;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getGive_agent_name() {
        return give_agent_name;
    }

    public void setGive_agent_name(String give_agent_name) {
        this.give_agent_name = give_agent_name;
    }

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_commented() {
        return is_commented;
    }

    public void setIs_commented(String is_commented) {
        this.is_commented = is_commented;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public String getIs_give() {
        return is_give;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public String getIs_give_goods() {
        return is_give_goods;
    }

    public void setIs_give_goods(String is_give_goods) {
        this.is_give_goods = is_give_goods;
    }

    public int getIs_have_discount() {
        return is_have_discount;
    }

    public void setIs_have_discount(int is_have_discount) {
        this.is_have_discount = is_have_discount;
    }

    public int getIs_have_giveway() {
        return is_have_giveway;
    }

    public void setIs_have_giveway(int is_have_giveway) {
        this.is_have_giveway = is_have_giveway;
    }

    public int getIs_have_youhui() {
        return is_have_youhui;
    }

    public void setIs_have_youhui(int is_have_youhui) {
        this.is_have_youhui = is_have_youhui;
    }

    public int getIs_joined() {
        return is_joined;
    }

    public void setIs_joined(int is_joined) {
        this.is_joined = is_joined;
    }

    public String getIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public String getIs_poster() {
        return is_poster;
    }

    public void setIs_poster(String is_poster) {
        this.is_poster = is_poster;
    }

    public void setIs_ranking(String is_ranking) {
        this.is_ranking = is_ranking;
    }

    public String getIs_show_join_num() {
        return is_show_join_num;
    }

    public void setIs_show_join_num(String is_show_join_num) {
        this.is_show_join_num = is_show_join_num;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getJoin_activity_id() {
        return join_activity_id;
    }

    public void setJoin_activity_id(String join_activity_id) {
        this.join_activity_id = join_activity_id;
    }

    public String getJoin_total() {
        return join_total;
    }

    public void setJoin_total(String join_total) {
        this.join_total = join_total;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_title() {
        return material_title;
    }

    public void setMaterial_title(String material_title) {
        this.material_title = material_title;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public void setMechanism_id(String mechanism_id) {
        this.mechanism_id = mechanism_id;
    }

    public String getMin_begin_time() {
        return min_begin_time;
    }

    public void setMin_begin_time(String min_begin_time) {
        this.min_begin_time = min_begin_time;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropagate(String propagate) {
        this.propagate = propagate;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage_end_time() {
        return stage_end_time;
    }

    public void setStage_end_time(String stage_end_time) {
        this.stage_end_time = stage_end_time;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getStage_start_time() {
        return stage_start_time;
    }

    public void setStage_start_time(String stage_start_time) {
        this.stage_start_time = stage_start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_phone(String student_phone) {
        this.student_phone = student_phone;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
