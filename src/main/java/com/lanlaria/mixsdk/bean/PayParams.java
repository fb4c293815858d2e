/*
 * Holds the payment request a game fills in before paying, as plain fields with a getter and
 * setter for each. LanlariaPay passes an instance unchanged to LanlariaSDK.pay. Nothing here
 * validates or copies the values. Unset String fields stay null, and unset int fields stay 0.
 */
package com.lanlaria.mixsdk.bean;

/**
 * 游戏传入的支付参数
 */
public class PayParams {
    private String serverId;//服务器id
    private String uid;//用户id
    private String productId;//商品id
    private String productName;//商品名称
    private String productDesc;//商品描述
    private int roleLevel;//玩家等级
    private String roleId;//角色id
    private String roleName;//角色名
    /**
     * This is a plain int with no unit conversion or range check here, so a value that is never
     * set reaches pay as 0.
     */
    private int price;//支付金额
    /**
     * It is stored exactly as given. Whatever format it has is decided by the code that sets it
     * and the code that reads it.
     */
    private String extension;//ext透传字段

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
