/*
 * Holds three int result codes, 1000 to 1002, for payment outcomes.
 */
package com.lanlaria.sdk.bean;

/**
 * 支付的后续结果，包括成功、取消和失败三种结果
 */
public class PayCode {
    public static final int CODE_PAY_SUCCESS = 1000;
    public static final int CODE_PAY_CANCEL = 1001;
    public static final int CODE_PAY_FAIL = 1002;
}
