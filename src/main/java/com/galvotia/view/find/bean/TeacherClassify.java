/*
 * Holds a teacher's names (nickname and true_name), images (avatar, cover, thumb), a sign text and
 * figures such as rank, video_sum, year and discount_price. Every field is a String, including the
 * numeric-looking ones and the is_have_promotion flag, and nothing is parsed or checked here.
 */
package com.galvotia.view.find.bean;

/**
 * 专栏（老师）列表项。
 */
public class TeacherClassify {
    private String avatar;
    private String cover;
    /**
     * The price is text; parse it before arithmetic, and expect null when it was never set.
     */
    private String discount_price;
    /**
     * A String flag, not a boolean or int, so tests must compare text with equals rather than ==,
     * and null is possible.
     */
    private String is_have_promotion;
    private String nickname;
    /**
     * rank and video_sum are strings, so sorting them as text puts "10" before "9"; parse them to
     * numbers before ordering or comparing.
     */
    private String rank;
    private String sign;
    private String teacher_id;
    private String thumb;
    private String true_name;
    private String video_sum;
    private String year;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getIs_have_promotion() {
        return is_have_promotion;
    }

    public void setIs_have_promotion(String is_have_promotion) {
        this.is_have_promotion = is_have_promotion;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getVideo_sum() {
        return video_sum;
    }

    public void setVideo_sum(String video_sum) {
        this.video_sum = video_sum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
