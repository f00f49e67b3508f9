/*
 * Describes one upgrade option: its config id, name, condition, upgrade permission and price. All
 * of them are held as strings behind plain getters and setters.
 */
package com.galvotia.view.personal.bean;

public class PromotionOfAgency {
    private String agent_config_id;
    private String agent_name;                      // 合伙人名称
    private String condition;                       // 升级条件
    /**
     * Held as text rather than as a boolean, so callers must compare its value. A null means it
     * was never set.
     */
    private String allow_vip_upgrade;               // 是否能升级
    /**
     * This is text, so it must be parsed before any arithmetic such as totals.
     */
    private String price;                           // 升级价格

    public String getAgent_config_id() {
        return agent_config_id;
    }

    public void setAgent_config_id(String agent_config_id) {
        this.agent_config_id = agent_config_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAllow_vip_upgrade() {
        return allow_vip_upgrade;
    }

    public void setAllow_vip_upgrade(String allow_vip_upgrade) {
        this.allow_vip_upgrade = allow_vip_upgrade;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
