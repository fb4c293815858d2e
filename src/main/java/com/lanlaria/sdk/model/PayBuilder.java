/*
 * Fluent builder that writes into one AXEPayParams created in the constructor; every setter stores
 * its argument and returns this for chaining, and build hands back that same object.
 */
package com.lanlaria.sdk.model;

/**
 * 封装支付参数的 Builder
 */
public class PayBuilder {

    /**
     * Created once per builder, so all calls on one builder change this single object.
     */
    private AXEPayParams params;

    public PayBuilder() {
        params = new AXEPayParams();
    }

    /**
     * Returns the builder's own object rather than a copy, so setter calls made after build still
     * change the returned params, and a reused builder keeps earlier values.
     */
    public AXEPayParams build() {
        return params;
    }

    public PayBuilder uid(String uid) {
        params.uid = uid;
        return this;
    }

    public PayBuilder channelid(String channelid) {
        params.channelid = channelid;
        return this;
    }

    public PayBuilder money(int money) {
        params.totalmoney = money;
        return this;
    }

    public PayBuilder level(int level) {
        params.level = level;
        return this;
    }

    public PayBuilder roleId(String roleid) {
        params.roleId = roleid;
        return this;
    }

    public PayBuilder roleName(String roleName) {
        params.roleName = roleName;
        return this;
    }

    public PayBuilder sid(String sid) {
        params.sid = sid;
        return this;
    }

    public PayBuilder cid(String cid) {
        params.cid = cid;
        return this;
    }

    public PayBuilder productid(String productid) {
        params.productid = productid;
        return this;
    }

    public PayBuilder productName(String productName) {
        params.productid_name = productName;
        return this;
    }

    public PayBuilder otherParam(String otherParam) {
        params.other_param = otherParam;
        return this;
    }
}
