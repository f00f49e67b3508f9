/*
 * Four values are set once in the constructor; note that oldCompanyName goes into companyName and
 * newCompanyName into company_name, so the two similar fields hold different names.
 */
package com.galvotia.util.event;

/**
 * Posted after an invoice header was added (type 0) or edited (type 1), with the old and the new company name.
 */
public class CompanyRiseEvent {
    private String message;
    private int type;
    private String companyName;
    private String company_name;

    public CompanyRiseEvent(String message, int type, String oldCompanyName, String newCompanyName) {
        this.message = message;
        this.type = type;
        this.companyName = oldCompanyName;
        this.company_name = newCompanyName;
    }
}
