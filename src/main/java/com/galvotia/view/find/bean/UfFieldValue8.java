/*
 * Holds the name of one picture or video item of a form field.
 */
package com.galvotia.view.find.bean;

/**
 * 通用表单图片、视频字段的一项。
 */
public class UfFieldValue8 {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
