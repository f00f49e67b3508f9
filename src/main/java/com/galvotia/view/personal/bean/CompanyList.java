/*
 * Mutable invoice-header record with a getter and setter for every field and no logic. All fields
 * are Strings, so the whole object goes through standard Java serialization with no custom
 * handling.
 */
package com.galvotia.view.personal.bean;

import java.io.Serializable;

/**
 * One company invoice header: name, tax id, address, phone and bank account. Serializable, as it is passed between screens.
 */
public class CompanyList implements Serializable {
    private String id;
    /**
     * Header kind held as text; it is compared as a string and is null until set.
     */
    private String type;
    private String company_name;
    /**
     * Tax id kept as text with no format check here, so whatever string is set is returned
     * unchanged.
     */
    private String tax_id;
    private String register_address;
    private String register_phone;
    /**
     * Name of the deposit bank, stored apart from bank_num, so setting one never changes the
     * other.
     */
    private String bank_deposit;
    /**
     * Account number as text, so leading zeros and long digit runs are kept exactly.
     */
    private String bank_num;
    private String tax_certificate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_phone() {
        return register_phone;
    }

    public void setRegister_phone(String register_phone) {
        this.register_phone = register_phone;
    }

    public String getBank_deposit() {
        return bank_deposit;
    }

    public void setBank_deposit(String bank_deposit) {
        this.bank_deposit = bank_deposit;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public String getTax_certificate() {
        return tax_certificate;
    }

    public void setTax_certificate(String tax_certificate) {
        this.tax_certificate = tax_certificate;
    }
}
