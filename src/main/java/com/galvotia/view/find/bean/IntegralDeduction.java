/*
 * Holds a points-deduction quote as strings passed through getters and setters unchanged. It
 * carries the points amount, the money deducted, two status codes, a message, and the points name,
 * unit and balance.
 */
package com.galvotia.view.find.bean;

/**
 * 积分抵扣信息
 */

public class IntegralDeduction {

    //积分数额
    private String integral;

    //抵扣金额
    private String deduction;

    //使用状态：1不可用
    private String status;

    //才能解锁成功后提示的语句
    private String reason;

    //使用状态：1抵扣成功，0失败
    private String use_status;

    //积分名称
    private String integral_name;

    //积分单位
    private String integral_unit;

    //积分余额
    private String points_balance;

    public String getIntegral_name() {
        return integral_name;
    }

    public void setIntegral_name(String integral_name) {
        this.integral_name = integral_name;
    }

    public String getIntegral_unit() {
        return integral_unit;
    }

    public void setIntegral_unit(String integral_unit) {
        this.integral_unit = integral_unit;
    }

    /**
     * The balance and amounts are strings, so comparing the balance with integral needs numeric
     * parsing: as text "900" compares greater than "1000".
     */
    public String getPoints_balance() {
        return points_balance;
    }

    public void setPoints_balance(String points_balance) {
        this.points_balance = points_balance;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    /**
     * status and use_status are independent codes, both held as text; setting one leaves the other
     * as it was, and tests should use compares such as "1".equals(status).
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }
}
