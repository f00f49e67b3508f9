/*
 * Pairs a column chapter's title with its list of HomeFenLeiEntity videos, the same item type
 * MoreXLZVideoAdapter lists by name.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 专栏章节及其下的视频。
 */
public class ColumnVideoList {
    private String id;
    /**
     * Stored as a String, so sort chapters numerically: as text "10" comes before "2".
     */
    private String list_order;
    private String teacher_id;
    private String title;
    /**
     * getVideo returns this list itself; it stays null until setVideo is called.
     */
    private List<HomeFenLeiEntity> video;

    public void setId(String id) {
        this.id = id;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeFenLeiEntity> getVideo() {
        return video;
    }

    public void setVideo(List<HomeFenLeiEntity> video) {
        this.video = video;
    }
}
