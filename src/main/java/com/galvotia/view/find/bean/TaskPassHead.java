/*
 * Holds header values for one item as mutable state, with a getter and setter for each field and
 * no logic, validation or derived values. Unlike the neighbouring bean in the same package, it
 * does not implement Serializable. Counts are stored as ints, but several coded values, including
 * type and is_teacher, are kept as Strings.
 */
package com.galvotia.view.find.bean;

/**
 * 用于显示树洞学习数据head的javaBean
 */
public class TaskPassHead {
    private String id;
    private String title;
    /**
     * Kept as a String, so the codes are compared as text, and an unset value is null rather than
     * any code.
     */
    private String type;// 树洞类型，0倒计时，999没有计时
    /**
     * Here is_teacher is a String, while the other bean in this package stores a field of the same
     * name as an int, so values cannot be passed between them without conversion.
     */
    private String is_teacher;// 0为否，1为是 -1未获取到身份
    private String try_barrier_num;// 管理员试打卡的关卡数量
    private String content;
    private int barrier_num;// 总关卡
    private int day_max_num;
    private String ending_time;
    private int reach_barrier;
    /**
     * student_num and virtual_student_num are stored separately with different types; nothing here
     * adds them together or prefers one.
     */
    private int student_num; // 报名总人数
    private int join_num;// 打卡总人数
    /**
     * Unset int counts read 0, which looks the same as a real count of zero.
     */
    private int task_num;// 今天或昨天的打卡人数（根据限时打卡按钮）

    public String getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(String is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getTry_barrier_num() {
        return try_barrier_num;
    }

    public void setTry_barrier_num(String try_barrier_num) {
        this.try_barrier_num = try_barrier_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    /**
     * chinese_num is stored as given; nothing here derives it from any of the numeric fields.
     */
    private String chinese_num;

    public String getChinese_num() {
        return chinese_num;
    }

    public void setChinese_num(String chinese_num) {
        this.chinese_num = chinese_num;
    }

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

    public String getVirtual_student_num() {
        return virtual_student_num;
    }

    public void setVirtual_student_num(String virtual_student_num) {
        this.virtual_student_num = virtual_student_num;
    }

    public String getVirtual_task_num() {
        return virtual_task_num;
    }

    public void setVirtual_task_num(String virtual_task_num) {
        this.virtual_task_num = virtual_task_num;
    }

    private String virtual_student_num;//虚拟报名数
    private String virtual_task_num;//虚拟打卡数

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBarrier_num() {
        return barrier_num;
    }

    public void setBarrier_num(int barrier_num) {
        this.barrier_num = barrier_num;
    }

    public int getDay_max_num() {
        return day_max_num;
    }

    public void setDay_max_num(int day_max_num) {
        this.day_max_num = day_max_num;
    }

    public String getEnding_time() {
        return ending_time;
    }

    public void setEnding_time(String ending_time) {
        this.ending_time = ending_time;
    }

    public int getReach_barrier() {
        return reach_barrier;
    }

    public void setReach_barrier(int reach_barrier) {
        this.reach_barrier = reach_barrier;
    }

    public int getStudent_num() {
        return student_num;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public int getCurrent_barrier() {
        return current_barrier;
    }

    public void setCurrent_barrier(int current_barrier) {
        this.current_barrier = current_barrier;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * current_barrier and reach_barrier are set independently of barrier_num, so nothing keeps
     * them within the total.
     */
    private int current_barrier;// 当前关卡
    /**
     * An unset status reads 0, the first listed state, so a newly constructed object looks like
     * that state until status is set.
     */
    private int status;// 树洞状态 0未开启 1已开启  2已结束
}
