/*
 * Holds one task record as ten String fields read through getters only; nothing in the class sets
 * them, so each stays null unless something fills it by reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One task the user takes part in, with its level progress.
 */
public class ParticipateInTask {
    private String task_num;
    private String title;
    private String is_expired;
    private String old_day;
    /**
     * Counts and progress values such as count, barrier_num and current_barrier are Strings, so
     * working out progress needs parsing and a guard for null or for text that is not a number.
     */
    private String count;
    private String type;
    private String barrier_num;
    private String current_barrier;
    private String task_id;
    private String task_group_id;

    public String getTask_num() {
        return task_num;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_expired() {
        return is_expired;
    }

    public String getOld_day() {
        return old_day;
    }

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getBarrier_num() {
        return barrier_num;
    }

    public String getCurrent_barrier() {
        return current_barrier;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_group_id() {
        return task_group_id;
    }
}
