/*
 * A titled group of tags: the outer class holds the list and its title, and TagInfo holds each tag
 * together with its selection state.
 */
package com.galvotia.view.personal.bean;

import java.util.List;

/**
 * A group of customer tags with its title.
 */
public class CustomerTag {
    /**
     * Null until setData runs, so callers check for null as well as for an empty list.
     */
    private List<TagInfo> data;
    private String tag_title;

    public List<TagInfo> getData() {
        return data;
    }

    public void setData(List<TagInfo> data) {
        this.data = data;
    }

    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }

    /**
     * One customer tag and whether it is selected.
     */
    public static class TagInfo {
        private String tag_name;
        /**
         * Primitive boolean, so a tag starts unselected (false) until setChecked(true) is called.
         */
        private boolean checked;
        /**
         * Id kept as text and separate from tag_name, so two tags with the same name can still be
         * told apart by id.
         */
        private String id;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
