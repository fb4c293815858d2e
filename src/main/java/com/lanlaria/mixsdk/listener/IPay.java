/*
 * Takes a filled PayParams and starts the channel's payment. The result is not returned from this
 * method.
 */
package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.bean.PayParams;

/**
 * 渠道支付组件
 */
public interface IPay {
    void pay(PayParams params);
}
