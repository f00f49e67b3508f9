/*
 * Holds one record of text fields plus a single list, each read and written only through its own
 * get/set pair, with no validation, defaults or derived values. Every field starts as null and
 * stays null until its setter runs, so any getter may return null. Numbers, flags and times are
 * all kept as strings, so any comparison or arithmetic happens in the calling code after parsing.
 * Instances can go through Java serialization because the class implements Serializable, though
 * whether buying_point serializes depends on the concrete List it is given.
 */
package com.galvotia.view.subscribe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field changes that value, and bytes written before such a change
 * will not read back into the new shape.
 */
public class OthersHome implements Serializable {

	private String material_title;
	private String material_type;
	private String lanmu_bag_alias;
    /**
     * The three time fields are raw strings with no format enforced, so any check that
     * discount_start_time comes before discount_end_time, or any comparison with
     * study_expire_time, must be done by the caller after parsing.
     */
    private String discount_start_time;
    private String discount_end_time;
    private String study_expire_time;
    /**
     * Yes/no markers such as is_have_discount and is_have_free_resource are strings rather than
     * booleans; any text is accepted, including empty or null, so the caller decides which values
     * count as true.
     */
    private String is_have_discount;
    private String free_resource_type;
    private String is_have_free_resource;
    /**
     * discount_price is text, so a value like "9.90" keeps its exact digits here and only becomes
     * a number where a caller parses it.
     */
    private String discount_price;
    /**
     * Holds the caller's list itself: setBuying_point keeps the reference it is given and
     * getBuying_point returns that same reference, so adding to the returned list changes this
     * object's contents, and a null argument leaves the field null.
     */
    private List<String> buying_point;
    private String have_comment;
    private String have_chapter;
    private String is_show_play_num;
    private String is_show_time;
	private String vip_free_viewing;
	private String share_title;
	private String share_subheading;
	private String share_thumb;
	private String have_share_article;
	private String have_dynamic;
	private String background;
	private String have_share_data;
	private String have_activity;
	private String template;
	private String shop_id;
	private String homepage;
	private String avatar;
	/**
	 * Counters such as bad_num, comment_num, good_num and play_num are strings, so a missing count
	 * is null rather than zero, and combining them needs parsing first; for example "3" + "4" on
	 * strings gives "34", not 7.
	 */
	private String bad_num;
	private String comment;
	private String comment_num;
	private String count;
	private String cover;
	private String create_time;
	private String easemob_name;
	private String fans;
	private String file;
	private String follow;
	private String forword_num;
	private String good_num;
	/**
	 * id, uid, shop_id, video_id and diy_id are separate text fields; nothing here keeps any of
	 * them in step with another, so setting one leaves the rest unchanged.
	 */
	private String id;
	private String in_topic;
	private String is_follow;
	private String is_up;
	private String love;
	private String mobile;
	private String money_num;
	private String name;
	private String nickname;
	/**
	 * pageCount is the only camelCase field, so its accessors are getPageCount and setPageCount
	 * rather than an underscore form like the others.
	 */
	private String pageCount;
	private String play_num;
	private String sex;
	private String sign;
	private String uid;
	private String video;
	private String video_id;
	private String level;
	private String diy_id;
	private String diy_name;

	/**
	 * Each accessor pair from here on reads or overwrites exactly one field with no side effects,
	 * so the order in which setters are called never changes the result.
	 */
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

	public String getLanmu_bag_alias() {
		return lanmu_bag_alias;
	}

	public void setLanmu_bag_alias(String lanmu_bag_alias) {
		this.lanmu_bag_alias = lanmu_bag_alias;
	}

	public String getDiscount_start_time() {
		return discount_start_time;
	}

	public void setDiscount_start_time(String discount_start_time) {
		this.discount_start_time = discount_start_time;
	}

	public String getDiscount_end_time() {
		return discount_end_time;
	}

	public void setDiscount_end_time(String discount_end_time) {
		this.discount_end_time = discount_end_time;
	}

	public String getStudy_expire_time() {
		return study_expire_time;
	}

	public void setStudy_expire_time(String study_expire_time) {
		this.study_expire_time = study_expire_time;
	}

	public String getIs_have_discount() {
		return is_have_discount;
	}

	public void setIs_have_discount(String is_have_discount) {
		this.is_have_discount = is_have_discount;
	}

	public String getFree_resource_type() {
		return free_resource_type;
	}

	public void setFree_resource_type(String free_resource_type) {
		this.free_resource_type = free_resource_type;
	}

	public String getIs_have_free_resource() {
		return is_have_free_resource;
	}

	public void setIs_have_free_resource(String is_have_free_resource) {
		this.is_have_free_resource = is_have_free_resource;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public List<String> getBuying_point() {
		return buying_point;
	}

	public void setBuying_point(List<String> buying_point) {
		this.buying_point = buying_point;
	}

	public String getHave_comment() {
		return have_comment;
	}

	public void setHave_comment(String have_comment) {
		this.have_comment = have_comment;
	}

	public String getHave_chapter() {
		return have_chapter;
	}

	public void setHave_chapter(String have_chapter) {
		this.have_chapter = have_chapter;
	}

	public String getIs_show_play_num() {
		return is_show_play_num;
	}

	public void setIs_show_play_num(String is_show_play_num) {
		this.is_show_play_num = is_show_play_num;
	}

	public String getIs_show_time() {
		return is_show_time;
	}

	public void setIs_show_time(String is_show_time) {
		this.is_show_time = is_show_time;
	}

	public String getVip_free_viewing() {
		return vip_free_viewing;
	}

	public void setVip_free_viewing(String vip_free_viewing) {
		this.vip_free_viewing = vip_free_viewing;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_subheading() {
		return share_subheading;
	}

	public void setShare_subheading(String share_subheading) {
		this.share_subheading = share_subheading;
	}

	public String getShare_thumb() {
		return share_thumb;
	}

	public void setShare_thumb(String share_thumb) {
		this.share_thumb = share_thumb;
	}

	public String getHave_share_article() {
		return have_share_article;
	}

	public void setHave_share_article(String have_share_article) {
		this.have_share_article = have_share_article;
	}

	public String getHave_dynamic() {
		return have_dynamic;
	}

	public void setHave_dynamic(String have_dynamic) {
		this.have_dynamic = have_dynamic;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getHave_share_data() {
		return have_share_data;
	}

	public void setHave_share_data(String have_share_data) {
		this.have_share_data = have_share_data;
	}

	public String getHave_activity() {
		return have_activity;
	}

	public void setHave_activity(String have_activity) {
		this.have_activity = have_activity;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBad_num() {
		return bad_num;
	}

	public void setBad_num(String bad_num) {
		this.bad_num = bad_num;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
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

	public String getEasemob_name() {
		return easemob_name;
	}

	public void setEasemob_name(String easemob_name) {
		this.easemob_name = easemob_name;
	}

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getForword_num() {
		return forword_num;
	}

	public void setForword_num(String forword_num) {
		this.forword_num = forword_num;
	}

	public String getGood_num() {
		return good_num;
	}

	public void setGood_num(String good_num) {
		this.good_num = good_num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIn_topic() {
		return in_topic;
	}

	public void setIn_topic(String in_topic) {
		this.in_topic = in_topic;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getIs_up() {
		return is_up;
	}

	public void setIs_up(String is_up) {
		this.is_up = is_up;
	}

	public String getLove() {
		return love;
	}

	public void setLove(String love) {
		this.love = love;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMoney_num() {
		return money_num;
	}

	public void setMoney_num(String money_num) {
		this.money_num = money_num;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getPlay_num() {
		return play_num;
	}

	public void setPlay_num(String play_num) {
		this.play_num = play_num;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDiy_id() {
		return diy_id;
	}

	public void setDiy_id(String diy_id) {
		this.diy_id = diy_id;
	}

	public String getDiy_name() {
		return diy_name;
	}

	/**
	 * Like every other setter, this replaces the stored value outright, including with null.
	 */
	public void setDiy_name(String diy_name) {
		this.diy_name = diy_name;
	}
}
