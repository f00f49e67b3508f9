/*
 * One button record: title is text, while order_num and type are ints that read 0 until set.
 */
package com.galvotia.view.personal.bean;

/**
 * One function button of a live or event record, with its order in the row.
 */
public class FunctionButtonData {
    private String title;
    /**
     * Position in the row; two buttons both left at the default 0 share the same position.
     */
    private int order_num;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
