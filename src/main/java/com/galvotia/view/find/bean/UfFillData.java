/*
 * Pairs a form field's id with the value filled in for it, both as plain strings that are read and
 * written without any checks.
 */
package com.galvotia.view.find.bean;

/**
 * 通用表单已填写的字段值。
 */
public class UfFillData {
    private String field_id;
    private String value;

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
