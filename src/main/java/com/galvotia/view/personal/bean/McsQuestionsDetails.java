/*
 * Mutable holder for one question and its answer, set and read field by field with no checks.
 */
package com.galvotia.view.personal.bean;

/**
 * One question of my customer service and its answer.
 */
public class McsQuestionsDetails {
    private String id;
    private String title;
    private String keywords;
    /**
     * answer is passed through unchanged, null included.
     */
    private String answer;
    /**
     * category_id is text, so matching it against another id is string equality, where "01" and
     * "1" differ.
     */
    private String category_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
