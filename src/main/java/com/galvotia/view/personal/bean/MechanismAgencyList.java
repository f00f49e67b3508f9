/*
 * Read-only record with only getters and no setters, so its four text fields hold values only when
 * filled by reflection, and null otherwise.
 */
package com.galvotia.view.personal.bean;

/**
 * One invitation or distribution record of a mechanism agency.
 */
public class MechanismAgencyList {
    private String title;
    private String create_time;
    private String share_fee;
    private String mobile;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_fee() {
        return share_fee;
    }

    public String getMobile() {
        return mobile;
    }
}
