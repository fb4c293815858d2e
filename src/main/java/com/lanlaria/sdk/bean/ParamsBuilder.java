/*
 * Fluent builder for a payment order: each method writes one field of a single AXEPayParams and
 * returns this builder, so calls chain as new
 * ParamsBuilder().productid("p1").money(600).roleName("r").build(). No setter checks its input,
 * and fields never set keep whatever default AXEPayParams gives them.
 */
package com.lanlaria.sdk.bean;

import com.lanlaria.sdk.model.AXEPayParams;

/**
 * 创建一个订单的参数
 */
public class ParamsBuilder {

    /**
     * One AXEPayParams per builder. build() returns this same instance, so setter calls after build()
     * still change the returned object.
     */
    private AXEPayParams params = new AXEPayParams();

    public ParamsBuilder productid(String productid) {
        params.productid = productid;
        return this;
    }

    public ParamsBuilder level(int level) {
        params.level = level;
        return this;
    }

    public ParamsBuilder cid(String cid) {
        params.cid = cid;
        return this;
    }

    /**
     * Writes the totalmoney field rather than a field named money.
     */
    public ParamsBuilder money(int money) {
        params.totalmoney = money;
        return this;
    }

    /**
     * Stores into productid_name, the display name for the product id.
     */
    public ParamsBuilder productName(String productid_name) {
        params.productid_name = productid_name;
        return this;
    }

    public ParamsBuilder channelid(String channelid) {
        params.channelid = channelid;
        return this;
    }

    public ParamsBuilder otherParam(String other_param) {
        params.other_param = other_param;
        return this;
    }

    public ParamsBuilder sid(String sid) {
        params.sid = sid;
        return this;
    }

    public ParamsBuilder uid(String uid) {
        params.uid = uid;
        return this;
    }

    public ParamsBuilder roleId(String roleId) {
        params.roleId = roleId;
        return this;
    }

    public ParamsBuilder roleName(String roleName) {
        params.roleName = roleName;
        return this;
    }

    public AXEPayParams build() {
        return params;
    }

}
