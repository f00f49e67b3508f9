/*
 * Holds an audio url and its time string, both set through setters and null until then.
 */
package com.galvotia.view.find.bean;

/**
 * 任务提交的音频。
 */
public class TaskSubmissionAudio {
    private String time;
    private String url;

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
