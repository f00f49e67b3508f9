/*
 * Exposes four string fields through getters only. No setter or constructor assigns them, so on an
 * instance made with new each getter returns null.
 */
package com.galvotia.view.find.bean;

/**
 * 预约活动班型。
 */
public class MeetsDetail {
    private String class_id;
    private String class_name;
    private String class_price;
    private String class_type;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_price() {
        return class_price;
    }

    public String getClass_type() {
        return class_type;
    }
}
