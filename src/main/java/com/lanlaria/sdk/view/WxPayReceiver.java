package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.SdkLogger;

final class WxPayReceiver extends BroadcastReceiver {
    WxPayReceiver(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.lanlaria.sdk.action.wxpay")) {
            int code = intent.getIntExtra("code", -1);
            // 1000 成功, 1001 取消, 1002 失败
            int pay_code = 1002;
            switch (code) {
                case 0:
                    SdkLogger.logError("==支付成功===");
                    pay_code = 1000;
                    break;
                case -1:
                    SdkLogger.logError("==支付失败，确认后台配置签名正确==");
                    break;
                case -2:
                    SdkLogger.logError("==支付取消===");
                    pay_code = 1001;
                    break;
            }
            AXEPayViewActivity.finishWithResult(activity, pay_code, activity.payParams.getOther_param());
        }
    }
    final AXEPayViewActivity activity;
}
