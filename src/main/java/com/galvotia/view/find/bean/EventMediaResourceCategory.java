/*
 * Groups media resources under a category_name; each nested EventMediaResource has cover, title,
 * product_id, parameter_type, parameter_other and an int playing value. The nested class is
 * static, so its instances need no enclosing category and can be built or deserialized alone.
 * Apart from playing, every field is a String passed through unchanged.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 活动交付区的媒体资源分类。
 */
public class EventMediaResourceCategory {
    private String category_name;
    /**
     * getList returns this list itself and it stays null until set, so check for null before
     * iterating.
     */
    private List<EventMediaResource> list;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<EventMediaResource> getList() {
        return list;
    }

    public void setList(List<EventMediaResource> list) {
        this.list = list;
    }

    /**
     * 分类下的一个媒体资源。
     */
    public static class EventMediaResource {
        private String cover;
        /**
         * Opaque text read back through getParameter_other; nothing here parses it.
         */
        private String parameter_other;
        private String parameter_type;
        /**
         * The only numeric field; a primitive int, so it reads 0 until setPlaying is called, and
         * the class gives no meaning to any value.
         */
        private int playing;
        /**
         * Kept as a String id, so compare it with equals, not ==.
         */
        private String product_id;
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getParameter_other() {
            return parameter_other;
        }

        public void setParameter_other(String parameter_other) {
            this.parameter_other = parameter_other;
        }

        public void setParameter_type(String parameter_type) {
            this.parameter_type = parameter_type;
        }

        public int getPlaying() {
            return playing;
        }

        public void setPlaying(int playing) {
            this.playing = playing;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
