/*
 * Listens for the WeChat Pay result broadcast and closes the payment screen with the matching pay
 * code and the caller's other_param.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.bean.PayCode;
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
            // Fail is the default, so -1, any unlisted code and a missing extra all finish as a
            // failure.
            int payCode = PayCode.CODE_PAY_FAIL;
            switch (code) {
                case 0:
                    SdkLogger.logError("==支付成功===");
                    payCode = PayCode.CODE_PAY_SUCCESS;
                    break;
                case -1:
                    SdkLogger.logError("==支付失败，确认后台配置签名正确==");
                    break;
                case -2:
                    SdkLogger.logError("==支付取消===");
                    payCode = PayCode.CODE_PAY_CANCEL;
                    break;
            }
            // Every broadcast with the matching action ends the payment screen, whatever the code.
            AXEPayViewActivity.finishWithResult(activity, payCode, activity.payParams.getOther_param());
        }
    }
    final AXEPayViewActivity activity;
}
