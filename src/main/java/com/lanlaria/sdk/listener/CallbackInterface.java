package com.lanlaria.sdk.listener;

import com.lanlaria.sdk.model.AXEAccount;

/**
 * 登录、登出、支付结果等回调接口, 建议使用 {@link CallbackListener} 适配器
 */
public interface CallbackInterface {

    /**
     * 登录结果
     *
     * @param account  账号信息
     */
    void onLoginResult(AXEAccount account);

    /**
     * 登录取消以或关闭登录界面
     */
    void onLoginCancel();

    /**
     * 用户登出
     */
    void onLogout();

    /**
     * 支付结果
     *
     * @param code 返回码
     * @param msg  支付结果的描述
     */
    void onPayResult(int code, String msg);
}
