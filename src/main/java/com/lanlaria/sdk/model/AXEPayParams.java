/*
 * Serializable set of payment fields, filled through PayBuilder or by direct field access; every
 * field has a getter, but only roleId, roleName, sid and uid have setters.
 */
package com.lanlaria.sdk.model;

import java.io.Serializable;

/**
 * 支付参数
 */
public class AXEPayParams implements Serializable {

    public String sid;
    public String uid;
    /**
     * Whole int amount written by PayBuilder.money; like level, it stays 0 when never set, while
     * unset String fields stay null.
     */
    public int totalmoney;
    /**
     * PayBuilder.productName writes here, not to productid, which has its own builder method.
     */
    public String productid_name;
    public String productid;
    public String channelid;
    public int level;
    public String roleId;
    public String roleName;
    public String cid;
    /**
     * Written by PayBuilder.otherParam.
     */
    public String other_param;

    public String getChannelid() {
        return channelid;
    }

    public String getCid() {
        return cid;
    }

    public int getLevel() {
        return level;
    }

    public String getOther_param() {
        return other_param;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductid_name() {
        return productid_name;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSid() {
        return sid;
    }

    public int getTotalmoney() {
        return totalmoney;
    }

    public String getUid() {
        return uid;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
