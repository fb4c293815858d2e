/*
 * Handles the order-creation reply and starts the payment client that matches the chosen pay type.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class PayOrderCallback implements ResultCallback {
    PayOrderCallback(AXEPayViewActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            JSONObject data = result.optJSONObject("data");

            // Pay type 1, set by AlipayClickListener, reads the Alipay order string from data. Any
            // other type hands the whole data object to the WeChat Pay start.
            if (payType == 1) {
                String orderInfo = data.optString("alipay");
                AXEPayViewActivity.startAlipay(activity, activity.activity, orderInfo);
            } else {
                AXEPayViewActivity.startWxPay(activity, data);
            }
        }
    }
    final AXEPayViewActivity activity;
    final int payType;
}
