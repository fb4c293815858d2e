package com.lanlaria.mixsdk.listener;

/**
 * sdk回调到游戏: 100初始化, 102登录, 104取消登录, 106注销, 111/112退出, 120/121/122支付
 */
public interface ICallBack {
    void onCallBack(int code, Object obj);
}
