/*
 * Holds a title and three share percentages, each behind a getter and a setter. The class does not
 * extend Throwable, so it cannot be thrown or caught.
 */
package com.galvotia.view.personal.bean;

public class AgentException {

    private String title;
    /**
     * All three percentages are kept as text, so callers must parse them before any arithmetic.
     * Each one stays null until its setter runs.
     */
    private String first_share_percent;
    private String second_share_percent;
    private String share_percent;

    public String getSecond_share_percent() {
        return second_share_percent;
    }

    public void setSecond_share_percent(String second_share_percent) {
        this.second_share_percent = second_share_percent;
    }

    public String getShare_percent() {
        return share_percent;
    }

    public void setShare_percent(String share_percent) {
        this.share_percent = share_percent;
    }

    public String getFirst_share_percent() {
        return first_share_percent;
    }

    public void setFirst_share_percent(String first_share_percent) {
        this.first_share_percent = first_share_percent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
