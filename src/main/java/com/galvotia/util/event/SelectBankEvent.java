/*
 * Mutable holder for message, bank_id and is_person strings, set together by the constructor and
 * read or replaced through plain accessors.
 */
package com.galvotia.util.event;

public class SelectBankEvent {
    private String message;
    private String bank_id;
    /**
     * Kept as a String here, while DeleteBankEvent stores is_person as an int.
     */
    private String is_person;

    public SelectBankEvent(String message, String bank_id, String is_person) {
        this.message = message;
        this.bank_id = bank_id;
        this.is_person = is_person;
    }

    public String getIs_person() {
        return is_person;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }
}
