/*
 * Models a crowd-funding item with its title, cover, score and two totals, plus a list of
 * per-period entries held in the nested CrowdFundingBean class. The outer object owns the list
 * reference. Each nested entry carries one period's city, start time, price and counts. Both
 * classes are plain mutable holders with a getter and setter per field.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

public class CrowdFund {

    private String id;
    private String title;
    private String cover;
    private String score;
    /**
     * Both totals are ints that default to 0 when unset, unlike the string fields, which default
     * to null.
     */
    private int applicant_total;
    private int periods_total;
    /**
     * This list is null until it is set, so code that iterates the periods should check for null
     * as well as for an empty list.
     */
    private List<CrowdFundingBean> has_many_crowd_funding_periods;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getApplicant_total() {
        return applicant_total;
    }

    public void setApplicant_total(int applicant_total) {
        this.applicant_total = applicant_total;
    }

    public int getPeriods_total() {
        return periods_total;
    }

    public void setPeriods_total(int periods_total) {
        this.periods_total = periods_total;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change made through the returned
     * list shows up in this object.
     */
    public List<CrowdFundingBean> getHas_many_crowd_funding_periods() {
        return has_many_crowd_funding_periods;
    }

    public void setHas_many_crowd_funding_periods(List<CrowdFundingBean> has_many_crowd_funding_periods) {
        this.has_many_crowd_funding_periods = has_many_crowd_funding_periods;
    }

    /**
     * Because this is a static nested class, instances can be created without an enclosing
     * CrowdFund. Each instance describes one period entry.
     */
    public static class CrowdFundingBean {

        private int id;
        /**
         * The period number is kept as a string, so comparing two values as text would put "10"
         * before "9".
         */
        private String preiods_number;
        private String city;
        private String begin_time;
        private int city_total;
        /**
         * The price is text and must be parsed before any numeric comparison between periods.
         */
        private String lowest_price;
        private int seal_number;
        private int apply_total;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPreiods_number() {
            return preiods_number;
        }

        public void setPreiods_number(String preiods_number) {
            this.preiods_number = preiods_number;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getCity_total() {
            return city_total;
        }

        public void setCity_total(int city_total) {
            this.city_total = city_total;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public void setLowest_price(String lowest_price) {
            this.lowest_price = lowest_price;
        }

        public int getSeal_number() {
            return seal_number;
        }

        public void setSeal_number(int seal_number) {
            this.seal_number = seal_number;
        }

        public int getApply_total() {
            return apply_total;
        }

        public void setApply_total(int apply_total) {
            this.apply_total = apply_total;
        }
    }
}
