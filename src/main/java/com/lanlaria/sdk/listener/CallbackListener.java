/*
 * Gives every CallbackInterface method an empty body, so a subclass overrides only the callbacks
 * it needs and the rest do nothing.
 */
package com.lanlaria.sdk.listener;

import com.lanlaria.sdk.model.AXEAccount;

/**
 * 登录、登出、支付结果等回调的适配器
 */
public abstract class CallbackListener implements CallbackInterface {
    @Override
    public void onLoginResult(AXEAccount account) {

    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPayResult(int code, String msg) {

    }

}
