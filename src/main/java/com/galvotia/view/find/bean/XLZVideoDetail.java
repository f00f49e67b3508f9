/*
 * Holds the details of one video: media locations in several forms, first and second channel,
 * author and learner data, purchase and access flags, play statistics, sharing text and a next_id.
 * Every field is a String, numbers and flags included. No accessor checks or converts anything, so
 * parsing, null checks and choosing among the URLs are left to callers.
 */
package com.galvotia.view.find.bean;

/**
 * 视频详情。
 */
public class XLZVideoDetail {
    /**
     * Audio and video each have a plain URL and an HLS URL, and file_url and v_url are kept as
     * well. Nothing here falls back from one to another, so a caller that needs a playable source
     * must test each candidate for null or empty itself.
     */
    private String audio_hls_url;
    private String audio_url;
    private String avatar;
    private String before;
    private String buy_type;
    private String channel_id;
    private String channel_name;
    private String channel_second_id;
    private String channel_second_name;
    /**
     * count and play_num are text, so joining two of them with + concatenates: "3" + "4" gives
     * "34" unless both are parsed first.
     */
    private String count;
    private String cover;
    private String create_time;
    /**
     * duration and free_time are text; compare them only after parsing, because as strings "90"
     * sorts after "600".
     */
    private String duration;
    private String file_url;
    private String free_time;
    private String have_content;
    private String hls_url;
    /**
     * The is_ flags from is_allow to is_reward are strings, so checks must use equals. Calling
     * equals on the expected constant rather than on the flag avoids a NullPointerException when a
     * flag is null.
     */
    private String is_allow;
    private String is_buy_one;
    private String is_charge;
    private String is_collect;
    private String is_delete;
    private String is_reward;
    private String learn_avatar;
    private String learn_uid;
    private String name;
    /**
     * next_id is stored as given; nothing here checks that it is non-empty or different from v_id.
     */
    private String next_id;
    private String nickname;
    private String payment;
    private String play_num;
    private String rank;
    /**
     * Sharing title, subheading and thumb are held apart from name and cover, so a shared card can
     * differ from what the page shows; no fallback between them happens here.
     */
    private String share_subheading;
    private String share_thumb;
    private String share_title;
    private String sign;
    private String status;
    private String type;
    private String uid;
    /**
     * uid, user_id and learn_uid are separate values that nothing here ties together, so each
     * comparison must pick the field it needs.
     */
    private String user_id;
    private String v_id;
    private String v_url;

    public void setAudio_hls_url(String audio_hls_url) {
        this.audio_hls_url = audio_hls_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_second_id(String channel_second_id) {
        this.channel_second_id = channel_second_id;
    }

    public String getChannel_second_name() {
        return channel_second_name;
    }

    public void setChannel_second_name(String channel_second_name) {
        this.channel_second_name = channel_second_name;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String getHave_content() {
        return have_content;
    }

    public void setHave_content(String have_content) {
        this.have_content = have_content;
    }

    public String getHls_url() {
        return hls_url;
    }

    public void setHls_url(String hls_url) {
        this.hls_url = hls_url;
    }

    public String getIs_allow() {
        return is_allow;
    }

    public void setIs_allow(String is_allow) {
        this.is_allow = is_allow;
    }

    public String getIs_buy_one() {
        return is_buy_one;
    }

    public void setIs_buy_one(String is_buy_one) {
        this.is_buy_one = is_buy_one;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public String getLearn_avatar() {
        return learn_avatar;
    }

    public void setLearn_avatar(String learn_avatar) {
        this.learn_avatar = learn_avatar;
    }

    public void setLearn_uid(String learn_uid) {
        this.learn_uid = learn_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public void setRank(String rank) {
        this.rank = rank;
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

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }
}
