/*
 * Holds one video entry as String properties covering channel, counts, pricing, purchase state and
 * playback data. Values are stored exactly as given, with no parsing or checks, so numeric and
 * flag fields stay text until a caller converts them.
 */
package com.galvotia.view.find.bean;

/**
 * 专栏视频。
 */
public class HomeFenLeiEntity {
    private String bad_num;
    /**
     * Channel ids and names come in first-level and second-level pairs that this class never
     * cross-checks.
     */
    private String channel_id;
    private String channel_name;
    private String channel_second_id;
    private String channel_second_name;
    private String comment_num;
    private String cover;
    /**
     * duration and free_time are both text; comparing them as numbers needs parsing first, because
     * String comparison ranks "90" above "120".
     */
    private String duration;
    private String forword_num;
    private String free_time;
    private String good_num;
    private String id;
    /**
     * is_buy and is_charge are Strings, not booleans, so a check must compare the text; an unset
     * one is null and throws NullPointerException if a caller invokes equals on it directly.
     */
    private String is_buy;
    private String is_charge;
    private String money_num;
    private String name;
    private String payment;
    /**
     * Counts such as play_num are text; adding to one needs Integer.parseInt first, which throws
     * NumberFormatException for null or non-digit text.
     */
    private String play_num;
    private String playing;
    private String type;

    public void setBad_num(String bad_num) {
        this.bad_num = bad_num;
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

    public void setChannel_second_name(String channel_second_name) {
        this.channel_second_name = channel_second_name;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setForword_num(String forword_num) {
        this.forword_num = forword_num;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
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

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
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

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
