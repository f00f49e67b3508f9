/*
 * Mutable holder for a type string, a list of DynamicComment entries, two int positions, an int
 * sonCount and a current_content string. The six-argument constructor sets every field, and each
 * field has its own plain getter and setter with no checks.
 */
package com.galvotia.util.event;

import com.galvotia.view.find.bean.DynamicComment;

import java.util.List;

public class DynamicCommentEvent {
    private String type;
    /**
     * The list reference is stored as given and returned by the getter, so sender and receiver
     * share the same list object.
     */
    private List<DynamicComment> dynamicCommentList;
    private int pos;
    private int pos2;
    private int sonCount;
    private  String current_content;

    /**
     * Argument order matters: pos, pos2 and sonCount are all ints, so swapping them still compiles
     * without any error.
     */
    public DynamicCommentEvent(String type, List<DynamicComment> dynamicCommentList, int pos, int pos2, int sonCount, String current_content) {
        this.type = type;
        this.dynamicCommentList = dynamicCommentList;
        this.pos = pos;
        this.pos2 = pos2;
        this.sonCount = sonCount;
        this.current_content = current_content;
    }

    public String getCurrent_content() {
        return current_content;
    }

    public void setCurrent_content(String current_content) {
        this.current_content = current_content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DynamicComment> getDynamicCommentList() {
        return dynamicCommentList;
    }

    public void setDynamicCommentList(List<DynamicComment> dynamicCommentList) {
        this.dynamicCommentList = dynamicCommentList;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos2() {
        return pos2;
    }

    public void setPos2(int pos2) {
        this.pos2 = pos2;
    }

    public int getSonCount() {
        return sonCount;
    }

    public void setSonCount(int sonCount) {
        this.sonCount = sonCount;
    }
}
