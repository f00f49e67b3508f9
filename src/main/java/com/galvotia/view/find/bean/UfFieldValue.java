/*
 * Holds one chosen choice-field option as an integer id and its text value, set through setters.
 */
package com.galvotia.view.find.bean;

/**
 * 通用表单单选/复选的选中项。
 */
public class UfFieldValue {
    private int id;
    private String value;

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
