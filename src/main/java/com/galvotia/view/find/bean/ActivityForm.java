/*
 * Holds one field definition of an activity's sign-up form as plain strings. Each setter stores
 * its argument as given and each getter returns it, so null or any text passes through unchecked.
 */
package com.galvotia.view.find.bean;

/**
 * 报名表信息
 */
public class ActivityForm
{
    // 表单信息id
    private String id;

    // 活动id
    private String activity_id;

    // 字段名字
    private String field_name;

    //字段排序
    private String sort;

    // 字段是否必填：1为选填，0为必填
    private String is_empty;

    // 字段是否隐藏：1为不隐藏，0为隐藏
    private String is_hide;

    // 表单名字
    private String form_name;

    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getActivity_id()
    {
        return activity_id;
    }

    public void setActivity_id( String activity_id )
    {
        this.activity_id = activity_id;
    }

    /**
     * The sort order is kept as text, so ordering rows by comparing these strings is
     * lexicographic: "10" sorts before "2" unless the caller parses them to numbers first.
     */
    public String getSort()
    {
        return sort;
    }

    public void setSort( String sort )
    {
        this.sort = sort;
    }

    /**
     * Both flags are strings, so tests must compare text such as "0"; a flag never set reads as
     * null, which matches neither value.
     */
    public String getIs_empty()
    {
        return is_empty;
    }

    public void setIs_empty( String is_empty )
    {
        this.is_empty = is_empty;
    }

    public String getIs_hide()
    {
        return is_hide;
    }

    public void setIs_hide( String is_hide )
    {
        this.is_hide = is_hide;
    }

    public String getField_name()
    {
        return field_name;
    }

    public void setField_name( String field_name )
    {
        this.field_name = field_name;
    }

    public String getForm_name()
    {
        return form_name;
    }

    public void setForm_name( String form_name )
    {
        this.form_name = form_name;
    }
}
