/*
 * One specification level with a title, an int type, a stock total and the SpecificationsDetails
 * options under it.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 商品的一级规格。
 */
public class Specifications {
    /**
     * Kept on its own rather than summed from the stock of each entry in details, so the two can
     * disagree unless the caller sets them together.
     */
    private int all_stock;
    private List<SpecificationsDetails> details;
    private String title;
    private int type;

    public int getAll_stock() {
        return all_stock;
    }

    public void setAll_stock(int all_stock) {
        this.all_stock = all_stock;
    }

    public List<SpecificationsDetails> getDetails() {
        return details;
    }

    public void setDetails(List<SpecificationsDetails> details) {
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
