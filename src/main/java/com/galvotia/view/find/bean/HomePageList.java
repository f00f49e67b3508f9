/*
 * Gathers properties for many kinds of home-page module item, such as activity, news, product,
 * teacher, live, video and link data, into one flat object. Most fields matter only for some item
 * kinds, and nothing here ties a field to a type value, so fields an item does not use simply stay
 * null. All fields are Strings or ints and the class is Serializable, so an instance can go
 * through Java serialization whole.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;

/**
 * 机构首页模块里的内容项。
 */
public class HomePageList implements Serializable {
    private String about_id;
    /**
     * Two time ranges are kept, activity_start_time and activity_end_time beside start_time and
     * end_time; nothing here checks either pair for order or format.
     */
    private String activity_end_time;
    private String activity_id;
    private String activity_start_time;
    private String activity_thumb;
    /**
     * Titles are split across title, activity_title, news_title and name; no getter here picks
     * among them, so the caller decides which one to show.
     */
    private String activity_title;
    private String activity_type;
    private String audio;
    private String avatar;
    private String city;
    /**
     * Counters such as comment_count, follow_num, love_num and user_num are Strings; adding one
     * needs a parse first, because "12" + 1 in Java yields "121".
     */
    private String comment_count;
    private String condition;
    private String content;
    /**
     * Several image fields exist (cover, thumb, activity_thumb, icon, avatar, link_img,
     * video_cover); none falls back to another here, so a caller wanting a fallback must check
     * each for null or empty itself.
     */
    private String cover;
    private String create_time;
    /**
     * days is text; date arithmetic with it needs parsing, and nothing here relates it to
     * start_time or end_time.
     */
    private String days;
    private String desc;
    /**
     * Prices come in many forms here (price, discount_price, full_price, normal_price, show_price
     * and min and max variants for normal, activity and VIP prices); all are Strings, so picking
     * the one to show is up to the caller, and comparing min_price with max_price needs parsing,
     * since as text "9.9" sorts after "10".
     */
    private String discount_price;
    /**
     * duration is raw text with no unit fixed by this class, so converting it to a display form is
     * the caller's job.
     */
    private String duration;
    private String end_time;
    private String follow_num;
    private String full_price;
    /**
     * height and width are the only int fields; each starts at 0 until set, while every String
     * field starts as null.
     */
    private int height;
    private String icon;
    private String id;
    /**
     * images is one String, not a list; if it carries several values, splitting them is up to the
     * caller.
     */
    private String images;
    /**
     * The is_ fields are text flags; put the literal first, as in LITERAL.equals(getIs_love()), so
     * a null field yields false instead of a NullPointerException.
     */
    private String is_activity;
    private String is_love;
    private String is_mechanism;
    private String is_postage;
    private String is_sales;
    private String is_vip;
    private String key;
    /**
     * link_img and link_url are stored as given; nothing here checks that the URL is well formed
     * or non-empty.
     */
    private String link_img;
    private String link_url;
    private String list_num;
    private String list_order;
    private String live_id;
    private String love_num;
    private String max_activity_price;
    private String max_price;
    private String max_vip_price;
    private String mechanism_category_id;
    private String mechanism_id;
    private String meet_class;
    private String min_activity_price;
    private String min_price;
    private String min_vip_price;
    private String name;
    /**
     * news_ids is a single String even though the name is plural; any splitting into separate ids
     * is left to the caller.
     */
    private String news_ids;
    private String news_logo;
    private String news_title;
    private String nickname;
    private String normal_price;
    private String order;
    private String other_id;
    private String people;
    private String poster_id;
    private String price;
    /**
     * price_limit and time_limit are text; nothing here checks them against price or the time
     * fields.
     */
    private String price_limit;
    private String product_id;
    /**
     * rank and score are text, so ordering items by them needs numeric parsing; as Strings "10"
     * sorts before "9".
     */
    private String rank;
    /**
     * Several reference ids (about_id, relation_id, product_id, live_id, other_id and others) sit
     * side by side; which one applies to an item is not decided here, so callers choose by the
     * item's kind.
     */
    private String relation_id;
    private String res;
    /**
     * sales and virtual_sales are kept apart; this class never adds them together.
     */
    private String sales;
    private String score;
    private String score_type;
    private String show_price;
    private String sign;
    private String sort;
    private String start_time;
    /**
     * status is a String, so compare it as text; an unset status is null.
     */
    private String status;
    /**
     * stock is text; handle null and non-numeric values before comparing it with zero.
     */
    private String stock;
    private String tag;
    /**
     * tag and tag_list are both single Strings; if tag_list holds several tags, splitting it is
     * left to the caller.
     */
    private String tag_list;
    private String teacher_config_id;
    /**
     * teacher_id and teacher_name are set independently; the class never checks that they describe
     * the same teacher.
     */
    private String teacher_id;
    private String teacher_name;
    private String thumb;
    private String time_limit;
    private String title;
    /**
     * type is free text with no fixed set of values here; callers that switch on it must handle
     * unknown or null values themselves, since a switch on a null String throws
     * NullPointerException.
     */
    private String type;
    private String uid;
    private String unifie_id;
    private String url;
    private String user_id;
    private String user_num;
    /**
     * video_cover, video_url and video_sum are independent Strings; a non-null video_url does not
     * mean the cover is set.
     */
    private String video_cover;
    private String video_sum;
    private String video_url;
    private String virtual_sales;
    private int width;

    /**
     * Getters return the stored reference unchanged and setters store the argument without a copy
     * or check, so setting null returns a field to its starting state.
     */
    public String getAbout_id() {
        return about_id;
    }

    public void setAbout_id(String about_id) {
        this.about_id = about_id;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public void setActivity_thumb(String activity_thumb) {
        this.activity_thumb = activity_thumb;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    /**
     * Stores the int as given; zero and negative values are not rejected.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getIs_love() {
        return is_love;
    }

    public void setIs_love(String is_love) {
        this.is_love = is_love;
    }

    public String getIs_mechanism() {
        return is_mechanism;
    }

    public void setIs_mechanism(String is_mechanism) {
        this.is_mechanism = is_mechanism;
    }

    public void setIs_postage(String is_postage) {
        this.is_postage = is_postage;
    }

    public void setIs_sales(String is_sales) {
        this.is_sales = is_sales;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLink_img() {
        return link_img;
    }

    public void setLink_img(String link_img) {
        this.link_img = link_img;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getList_num() {
        return list_num;
    }

    public void setList_num(String list_num) {
        this.list_num = list_num;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public void setMax_activity_price(String max_activity_price) {
        this.max_activity_price = max_activity_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMax_vip_price(String max_vip_price) {
        this.max_vip_price = max_vip_price;
    }

    public void setMechanism_category_id(String mechanism_category_id) {
        this.mechanism_category_id = mechanism_category_id;
    }

    public void setMechanism_id(String mechanism_id) {
        this.mechanism_id = mechanism_id;
    }

    public void setMeet_class(String meet_class) {
        this.meet_class = meet_class;
    }

    public String getMin_activity_price() {
        return min_activity_price;
    }

    public void setMin_activity_price(String min_activity_price) {
        this.min_activity_price = min_activity_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMin_vip_price(String min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNews_ids() {
        return news_ids;
    }

    public void setNews_ids(String news_ids) {
        this.news_ids = news_ids;
    }

    public String getNews_logo() {
        return news_logo;
    }

    public void setNews_logo(String news_logo) {
        this.news_logo = news_logo;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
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

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSort(String sort) {
        this.sort = sort;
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

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public void setTeacher_config_id(String teacher_config_id) {
        this.teacher_config_id = teacher_config_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnifie_id(String unifie_id) {
        this.unifie_id = unifie_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_sum() {
        return video_sum;
    }

    public void setVideo_sum(String video_sum) {
        this.video_sum = video_sum;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVirtual_sales(String virtual_sales) {
        this.virtual_sales = virtual_sales;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
