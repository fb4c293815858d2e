/*
 * Shows the payment dialog with the product name and price, and lets the user choose WeChat pay or
 * Alipay. initViews reads AXEPayParams from the intent into payParams, registers payResultReceiver
 * and wires the click listeners. A choice leads to requestPayOrder, which posts a signed order
 * request and hands the reply to PayOrderCallback. startAlipay or startWxPay then launch the
 * chosen payment SDK. Alipay results come back through PayResultTask, and every outcome ends in
 * finishWithResult, which closes the screen and reports to the SDK's CallbackListener.
 */
package com.lanlaria.sdk.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlaria.sdk.bean.PayCode;
import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.request.RequestHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Payment dialog activity. Its static helpers take the instance as a parameter, so the listener
 * and callback classes can drive the flow from outside.
 */
public class AXEPayViewActivity extends BaseViewActivity {

    /**
     * Filled in initViews from the "param" intent extra. It is read by requestPayOrder, by the
     * price and name views and by PayResultTask, so the intent must carry an AXEPayParams under
     * that key or these uses fail with a NullPointerException.
     */
    AXEPayParams payParams = null;

    /**
     * Created together with the activity. It is registered in initViews for the
     * "com.lanlaria.sdk.action.wxpay" action and unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    private BroadcastReceiver payResultReceiver = new WxPayReceiver(this);

    // Pay type 1 is ordered through Alipay, every other type through WeChat pay.
    static void requestPayOrder(AXEPayViewActivity activity, int payType) {
        // The TreeMap keeps the keys in the order ParamKeyComparator defines, so encodeParams and
        // signParams both walk the same fixed key order for the same order data.
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("sid", activity.payParams.getSid());
        params.put("uid", activity.payParams.getUid());
        params.put("productId", activity.payParams.getProductid());
        params.put("productName", activity.payParams.getProductid_name());
        // productDesc deliberately repeats the product name, because AXEPayParams supplies no
        // separate description here.
        params.put("productDesc", activity.payParams.getProductid_name());
        params.put("channelId", SDKDelegate.getChannelId());
        params.put("level", String.valueOf(activity.payParams.getLevel()));
        params.put("roleId", activity.payParams.getRoleId());
        params.put("roleName", activity.payParams.getRoleName());
        params.put("money", String.valueOf(activity.payParams.getTotalmoney()));
        params.put("ext", activity.payParams.getOther_param());
        // The plain HashMap is the actual POST body: the app id, the encoded parameter string, and
        // a signature computed over the same sorted map.
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", SDKDelegate.getAppId());
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        // The same payType that picks the URL is also passed to PayOrderCallback, so the reply is
        // handled by the matching payment flow.
        RequestHelper.sendParamRequest(activity, "",
                payType == 1 ? SdkUrls.orderAliPayUrl : SdkUrls.wxPayUrl, postParams, new PayOrderCallback(activity, payType));
    }

    /**
     * Finishes first and disables the exit animation, then reports the code with the merchant's
     * other_param. If no CallbackListener is set, the result is silently dropped.
     */
    static void finishWithResult(AXEPayViewActivity activity, int code, String otherParam) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
        if (listener != null) {
            listener.onPayResult(code, otherParam);
        }
    }

    /**
     * PayResultTask is an inner class, so it is created through the activity instance. Alipay's
     * payV2 blocks, so it must run off the main thread; the task's doInBackground runs it there.
     */
    static void startAlipay(AXEPayViewActivity activity, Activity payActivity, String orderInfo) {
        activity.new PayResultTask(payActivity).execute(orderInfo);
    }

    /**
     * appid, partnerid, prepayid and package use optString, so a missing key becomes an empty
     * string. noncestr, timestamp and sign use getString, so a missing key throws JSONException to
     * the caller before sendReq is reached.
     */
    static void startWxPay(AXEPayViewActivity activity, JSONObject order) throws Exception {
        String appId = order.optString("appid");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity.activity, appId);
        SdkLogger.logError("weixin Order = " + order.toString());
        String partnerId = order.optString("partnerid");
        String prepayId = order.optString("prepayid");
        String packageValue = order.optString("package");
        String nonceStr = order.getString("noncestr");
        String timeStamp = order.getString("timestamp");
        String sign = order.getString("sign");
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        wxApi.sendReq(req);
    }

    @Override
    protected final void initViews() {
        Intent intent = getIntent();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanlaria.sdk.action.wxpay");
        // From Android 13 (TIRAMISU) on, the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // only broadcasts from this app reach it. Older versions use the two-argument call, which
        // has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }
        payParams = (AXEPayParams) intent.getSerializableExtra("param");
        rootLayout.removeAllViews();
        View layoutPayDialog = inflateLayout("axe_layout_dialog_pay");
        View closeView = findViewByName(layoutPayDialog, "rl_back");
        closeView.setOnClickListener(new PayCancelClickListener(this));
        TextView productView = (TextView)findViewByName(layoutPayDialog, "tvProductName");
        productView.setText(payParams.getProductid_name());
        TextView moneyView = (TextView)findViewByName(layoutPayDialog, "tvMoney");
        // Treats totalmoney as an amount in fen and shows yuan with two decimals, e.g. 600 becomes
        // "6.00元" and 1 becomes "0.01元".
        moneyView.setText(String.format("%.2f元", payParams.getTotalmoney() / 100.0));
        View wxView = findViewByName(layoutPayDialog, "ll_pay_by_wechat");
        wxView.setOnClickListener(new WxPayClickListener(this));
        View aliView = findViewByName(layoutPayDialog, "ll_pay_by_alipay");
        aliView.setOnClickListener(new AlipayClickListener(this));
        addCenteredView(layoutPayDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews. Without this the activity would leak
        // through the registered receiver.
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Runs Alipay's blocking payV2 on a background thread. onPostExecute then maps the result map
     * to an SDK pay code on the main thread.
     */
    private final class PayResultTask extends AsyncTask<String, Void, Map<String, String>> {
        private Activity activity;
        public PayResultTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected final Map<String, String> doInBackground(String... strings) {
            String orderInfo = strings[0];
            PayTask alipay = new PayTask(activity);
            // The second argument, true, asks the Alipay SDK to show its own loading UI while the
            // payment is processed.
            return alipay.payV2(orderInfo, true);
        }

        @Override
        protected final void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            boolean success = false;
            // A null result map, a missing resultStatus, or any status other than "9000" all count
            // as failure. Only exactly "9000" is reported as CODE_PAY_SUCCESS.
            if (result != null) {
                String retCode = result.get("resultStatus");
                SdkLogger.logError("resultStatus=" + retCode);
                success = TextUtils.equals(retCode, "9000");
            }
            if (success) {
                finishWithResult(AXEPayViewActivity.this, PayCode.CODE_PAY_SUCCESS, payParams.getOther_param());
            }
            else {
                finishWithResult(AXEPayViewActivity.this, PayCode.CODE_PAY_FAIL, payParams.getOther_param());
            }
        }
    }
}
