/*
 * Holds the values of one task poster: the date split into year, month and day strings, shop and
 * user names with logos, the task title, time and type, and the user's count and rank figures. It
 * implements Serializable without declaring a serialVersionUID, so the serialization runtime
 * derives one from the class structure, and adding, removing or retyping a field makes earlier
 * serialized posters fail to read back.
 */
package com.galvotia.view.find.bean;

import java.io.Serializable;

/**
 * 任务海报。
 */
public class TaskPoster implements Serializable {
    /**
     * The date is held as three separate strings, so nothing here checks that day, month and year
     * form a valid date, and each may be null.
     */
    private String day;
    private String images;
    private String month;
    /**
     * An int read as 0 when unset; no fixed set of values is enforced.
     */
    private int poster_type;
    private String shop_logo;
    private String shop_name;
    /**
     * task_my_num, task_rank and task_user_num are ints defaulting to 0, so a missing rank reads
     * as 0 rather than as absent; nothing here keeps the rank within task_user_num.
     */
    private int task_my_num;
    private int task_rank;
    private String task_time;
    private String task_title;
    private int task_type;
    private int task_user_num;
    private String user_logo;
    private String user_name;
    private String year;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(int poster_type) {
        this.poster_type = poster_type;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getTask_my_num() {
        return task_my_num;
    }

    public void setTask_my_num(int task_my_num) {
        this.task_my_num = task_my_num;
    }

    public int getTask_rank() {
        return task_rank;
    }

    public void setTask_rank(int task_rank) {
        this.task_rank = task_rank;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public int getTask_user_num() {
        return task_user_num;
    }

    public void setTask_user_num(int task_user_num) {
        this.task_user_num = task_user_num;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
