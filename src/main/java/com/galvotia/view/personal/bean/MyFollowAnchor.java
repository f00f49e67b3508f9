/*
 * Holds one followed anchor as five String fields with getters only; with no setters or
 * constructor, the fields stay null unless something fills them by reflection.
 */
package com.galvotia.view.personal.bean;

/**
 * One anchor the user follows.
 */
public class MyFollowAnchor {
    private String avatar;
    private String nickname;
    private String sign;
    private String id;
    private String fid;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }
}
