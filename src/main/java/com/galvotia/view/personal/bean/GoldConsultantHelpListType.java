/*
 * One filter tab pairing a display name with a status kept as text, so the status must be
 * converted before it is compared with the int status of help-list rows.
 */
package com.galvotia.view.personal.bean;

/**
 * One status filter tab of the gold consultant help list.
 */
public class GoldConsultantHelpListType {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
