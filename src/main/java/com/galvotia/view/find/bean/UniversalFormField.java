/*
 * Describes one field of a general-purpose form: its id, name, hint, type code, option text and
 * the is_detail and is_empty int flags. It can also carry live widget state for that field, a
 * UfUploadPictureAdapter for picture lists and a list of CheckBox views for choices. One object
 * therefore links the field's description to the views built for it. No accessor validates or
 * derives anything; each one only reads or writes its own field.
 */
package com.galvotia.view.find.bean;

import android.widget.CheckBox;
import com.galvotia.view.find.adapter.UfUploadPictureAdapter;
import java.util.List;

/**
 * 通用表单字段。
 */
public class UniversalFormField {
    private UfUploadPictureAdapter adapterData;
    /**
     * Holding CheckBox views keeps them reachable for as long as this object is referenced.
     */
    private List<CheckBox> checkBoxData;
    private String field_name;
    private String hint;
    private String id;
    private int is_detail;
    private int is_empty;
    private String option;
    private int type;

    public UfUploadPictureAdapter getAdapterData() {
        return adapterData;
    }

    public void setAdapterData(UfUploadPictureAdapter adapterData) {
        this.adapterData = adapterData;
    }

    public List<CheckBox> getCheckBoxData() {
        return checkBoxData;
    }

    public void setCheckBoxData(List<CheckBox> checkBoxData) {
        this.checkBoxData = checkBoxData;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_detail() {
        return is_detail;
    }

    public void setIs_detail(int is_detail) {
        this.is_detail = is_detail;
    }

    public int getIs_empty() {
        return is_empty;
    }

    public void setIs_empty(int is_empty) {
        this.is_empty = is_empty;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
