/*
 * Mutable holder for a message, a bank_id and an int is_person value, set together in the
 * constructor and read or replaced through plain accessors.
 */
package com.galvotia.util.event;

public class DeleteBankEvent {
    private String message;
    private String bank_id;
    /**
     * Stored as an int here, unlike the String is_person in SelectBankEvent.
     */
    private int is_person;

    public DeleteBankEvent(String message, String bank_id, int is_person) {
        this.message = message;
        this.bank_id = bank_id;
        this.is_person = is_person;
    }

    public int getIs_person() {
        return is_person;
    }

    public void setIs_person(int is_person) {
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
