/*
 * Holds one red envelope's sender, timing and count, mixing int and string fields with plain
 * accessors and no derived values.
 */
package com.galvotia.view.find.bean;

/**
 * 直播红包。
 */
public class RedEnvelope {
    private String id;
    /**
     * time, end_time, type and count are ints that read 0 when unset, while start_time is a
     * string, so start and end can't be compared without converting one side.
     */
    private int time;
    private String uid;
    private int type;
    private String start_time;
    private int end_time;
    private String nickname;
    private String avatar;
    /**
     * count accepts any int, including zero or negative values, since setCount has no check.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
