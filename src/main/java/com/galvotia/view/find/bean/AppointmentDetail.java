/*
 * Describes one appointment topic with two parallel groups of fields, online_* and offline_*, each
 * with price, original price, price type, status and time, next to general price, original_price,
 * price_type and price_number fields. All values are Strings that are set and read unchanged, so
 * callers pick between the online and offline groups and parse prices themselves. title, content,
 * city, people and finish_at describe the topic as a whole.
 */
package com.galvotia.view.find.bean;

/**
 * 预约话题详情：线上、线下的价格与时长。
 */
public class AppointmentDetail {
    private String city;
    private String content;
    /**
     * Raw string; parse it before comparing it with another time.
     */
    private String finish_at;
    private String id;
    /**
     * Heads the offline_* group; the five fields below it mirror the online_* fields, so keep the
     * two groups in step when adding a field.
     */
    private String offline;
    /**
     * Paired with offline_price; parse both before comparing them, since as text "99" sorts after
     * "199".
     */
    private String offline_original_price;
    private String offline_price;
    /**
     * Kept as opaque text; nothing here links it to offline_price or checks its value.
     */
    private String offline_price_type;
    private String offline_status;
    /**
     * Raw string; parse it before doing any arithmetic on it.
     */
    private String offline_time;
    /**
     * Heads the online_* group, which matches the offline_* group field for field.
     */
    private String online;
    /**
     * Paired with online_price; both are text and must be parsed before comparing or subtracting.
     */
    private String online_original_price;
    private String online_price;
    private String online_price_type;
    private String online_status;
    private String online_time;
    /**
     * General price fields stored next to the online and offline ones; nothing here keeps them
     * equal to either group.
     */
    private String original_price;
    /**
     * Text count; parse it before adding to or comparing it.
     */
    private String people;
    private String price;
    /**
     * Held separately from price and not derived from it; each is set on its own.
     */
    private String price_number;
    private String price_type;
    private String title;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(String finish_at) {
        this.finish_at = finish_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public String getOffline_original_price() {
        return offline_original_price;
    }

    public void setOffline_original_price(String offline_original_price) {
        this.offline_original_price = offline_original_price;
    }

    public String getOffline_price() {
        return offline_price;
    }

    public void setOffline_price(String offline_price) {
        this.offline_price = offline_price;
    }

    public String getOffline_price_type() {
        return offline_price_type;
    }

    public void setOffline_price_type(String offline_price_type) {
        this.offline_price_type = offline_price_type;
    }

    public String getOffline_status() {
        return offline_status;
    }

    public void setOffline_status(String offline_status) {
        this.offline_status = offline_status;
    }

    public String getOffline_time() {
        return offline_time;
    }

    public void setOffline_time(String offline_time) {
        this.offline_time = offline_time;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOnline_original_price() {
        return online_original_price;
    }

    public void setOnline_original_price(String online_original_price) {
        this.online_original_price = online_original_price;
    }

    public String getOnline_price() {
        return online_price;
    }

    public void setOnline_price(String online_price) {
        this.online_price = online_price;
    }

    public String getOnline_price_type() {
        return online_price_type;
    }

    public void setOnline_price_type(String online_price_type) {
        this.online_price_type = online_price_type;
    }

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_number() {
        return price_number;
    }

    public void setPrice_number(String price_number) {
        this.price_number = price_number;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
