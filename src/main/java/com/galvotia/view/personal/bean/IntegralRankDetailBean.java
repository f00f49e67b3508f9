/*
 * Read-only record with only getters and no setters or constructor, so its fields hold values only
 * when filled by reflection and stay null otherwise.
 */
package com.galvotia.view.personal.bean;

/**
 * One integral detail or ranking entry.
 */
public class IntegralRankDetailBean {
    private String detail_type;
    private String updated_at;
    /**
     * integral and total_integral are both text, so sums or comparisons need parsing first.
     */
    private String integral;
    private String avatar;
    private String total_integral;
    private String nickname;

    public String getDetail_type() {
        return detail_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getIntegral() {
        return integral;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTotal_integral() {
        return total_integral;
    }

    public String getNickname() {
        return nickname;
    }
}
