/*
 * Holds one bound bank card as plain text fields with no logic or constructor, so every field is
 * null until its setter runs. Several fields (real_name, bank_id, uid, create_time, bank,
 * bank_type, bank_code, is_person, name) have setters only, so they can be written through this
 * class but have no getter here.
 */
package com.galvotia.view.personal.bean;

/**
 * One bank card bound by the user for withdrawals.
 */
public class BankCardList {
    private String id;
    private String real_name;
    /**
     * Card number kept as a String, so leading zeros and long digit runs survive unchanged;
     * nothing here checks length or digits.
     */
    private String bank_card;
    private String bank_address;
    private String bank_id;
    private String bank_name;
    /**
     * bank_thumb and thumb are separate fields with separate getters, so setting one leaves the
     * other null.
     */
    private String bank_thumb;
    private String uid;
    private String create_time;
    private String bank;
    private String bank_type;
    private String bank_code;
    /**
     * A flag held as text rather than a boolean, so it is compared as a string, and it reads null
     * when never set.
     */
    private String is_person;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_address() {
        return bank_address;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_thumb() {
        return bank_thumb;
    }

    public void setBank_thumb(String bank_thumb) {
        this.bank_thumb = bank_thumb;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
