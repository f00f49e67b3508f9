/*
 * Records one receive entry tied to an order number. It holds the receiver's id, uid, nickname,
 * mobile and avatar, along with the invite type, a use status and a creation time. Every field is
 * a nullable string with a plain getter and setter, and nothing here checks or converts the
 * values.
 */
package com.galvotia.view.personal.bean;

public class ReceiveDetail {
    private String order_sn;

    /**
     * receive_id and receive_uid are separate fields filled by separate setters, so code that
     * reads one should not assume the other is set.
     */
    private String receive_id;
    private String receive_nickname;
    private String receive_mobile;
    private String receive_avatar;
    private String invite_type;
    private String receive_uid;
    private String use_status;
    /**
     * The timestamp stays as unparsed text, and this class does no date ordering or formatting.
     */
    private String created_at;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
    public String getReceive_uid() {
        return receive_uid;
    }

    public void setReceive_uid(String receive_uid) {
        this.receive_uid = receive_uid;
    }

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public String getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(String invite_type) {
        this.invite_type = invite_type;
    }
}
