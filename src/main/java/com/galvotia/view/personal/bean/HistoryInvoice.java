/*
 * One history invoice with a getter and setter for each field and no logic; every field is a
 * String and is null until set.
 */
package com.galvotia.view.personal.bean;

/**
 * One invoice in the billing history.
 */
public class HistoryInvoice {
    private String id;
    private String company_name;
    /**
     * Receiving type held as text and kept apart from type, so the two are read and written
     * independently.
     */
    private String receiving_type;
    /**
     * Status as text, unlike the int status fields elsewhere in these beans, so it is compared as
     * a string.
     */
    private String status;
    /**
     * Amount as text, so it must be parsed before any sum, and an unset amount reads null.
     */
    private String amount;
    private String created_at;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getReceiving_type() {
        return receiving_type;
    }

    public void setReceiving_type(String receiving_type) {
        this.receiving_type = receiving_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
