/*
 * Exposes eight fields through getters only. No setter or constructor assigns them, so on an
 * instance made with new the strings return null and the ints return 0.
 */
package com.galvotia.view.find.bean;

/**
 * 直播红包的发放记录。
 */
public class RedEnvelopeRecord {
    private String add_time;
    private String all_price;
    private String end_price;
    private String id;
    private String num;
    /**
     * orientation and type are ints, while the amounts and counts are strings.
     */
    private int orientation;
    private int type;
    private String win_num;

    public String getAdd_time() {
        return add_time;
    }

    public String getAll_price() {
        return all_price;
    }

    public String getEnd_price() {
        return end_price;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getType() {
        return type;
    }

    public String getWin_num() {
        return win_num;
    }
}
