/*
 * Holds a field id, a type string and an Object value, so value may be a string, a boxed number, a
 * list or null.
 */
package com.galvotia.view.find.bean;

/**
 * 通用表单提交的一个字段，以 JSON 提交。
 */
public class SubmitUniversalForm {
    private String field_id;
    private String type;
    private Object value;

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
