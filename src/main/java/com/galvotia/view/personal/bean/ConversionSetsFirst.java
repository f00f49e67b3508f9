/*
 * One conversion rule with setters for most fields, but getters only for type, activity_title and
 * the two ratios, which are the values a reader of this object can get back.
 */
package com.galvotia.view.personal.bean;

/**
 * One data conversion rule of an activity, with its normal and gift ratios.
 */
public class ConversionSetsFirst {
    private String id;
    /**
     * Primitive int, unlike the String fields, so it reads 0 rather than null when never set.
     */
    private int type;
    private String status;
    private String activity_id;
    private String activity_title;
    /**
     * Ratio kept as text, so it must be parsed before any calculation.
     */
    private String nomal_radio;
    private String give_radio;

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getNomal_radio() {
        return nomal_radio;
    }

    public void setNomal_radio(String nomal_radio) {
        this.nomal_radio = nomal_radio;
    }

    public String getGive_radio() {
        return give_radio;
    }

    public void setGive_radio(String give_radio) {
        this.give_radio = give_radio;
    }
}
