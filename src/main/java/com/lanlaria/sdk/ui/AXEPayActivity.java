/*
 * Shows a checkout screen for the AXEPayParams passed in the launching intent, lets the user pick
 * WeChat Pay or Alipay, creates an order on the server and hands the returned data to the chosen
 * payment SDK. WeChat results come back through a broadcast receiver registered for the life of
 * the activity; Alipay results come back through an AsyncTask's onPostExecute. Both paths, like
 * the back button, end in onPayResult, which closes the activity and reports a PayCode plus the
 * caller's other_param to the SDK callback listener.
 */
package com.lanlaria.sdk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlaria.sdk.bean.PayCode;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.http.AEXHttp;
import com.lanlaria.sdk.http.GameHttpCallBack;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.util.AXEUrls;
import com.lanlaria.sdk.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AXEPayActivity extends BaseActivity {

	private AXEPayParams payParams = null;
	/**
	 * Maps the "code" extra of the wxpay broadcast: -2 to cancel and 0 to success; -1, any other
	 * value, or a missing extra (read as -1) all map to failure.
	 */
	private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.lanlaria.sdk.action.wxpay")) {
				int code = intent.getIntExtra("code", -1);
				int ret = PayCode.CODE_PAY_FAIL;
				switch (code) {
				case -2:
					LogUtil.e("==支付取消===");
					ret = PayCode.CODE_PAY_CANCEL;
					break;
				case -1:
					LogUtil.e("==支付失败，确认后台配置签名正确==");
					ret = PayCode.CODE_PAY_FAIL;
					break;
				case 0:
					LogUtil.e("==支付成功===");
					ret = PayCode.CODE_PAY_SUCCESS;
					break;
				}
				onPayResult(ret, payParams.getOther_param());
			}
		}
	};

	@Override
	protected void initViews() {
		Intent intent = getIntent();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlaria.sdk.action.wxpay");
		// Registered before the dialog is shown so a WeChat result cannot arrive unobserved;
		// onDestroy unregisters it.
		registerReceiver(wxPayReceiver, filter);

		payParams = (AXEPayParams) intent.getSerializableExtra("param");
		showPayDialog();
	}

	private void showPayDialog() {
		rl_main.removeAllViews();
		View view = getLayout("axe_layout_dialog_pay");
		getView(view, "rl_back").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back counts as a cancelled payment, so the caller still gets a result.
				onPayResult(PayCode.CODE_PAY_CANCEL, payParams.getOther_param());
			}
		});

		TextView tvProductName = (TextView) getView(view, "tvProductName");
		tvProductName.setText(payParams.getProductid_name());

		TextView tvMoney = (TextView) getView(view, "tvMoney");
		// The total is kept in hundredths: 1999 becomes "19.99元".
		double money = payParams.getTotalmoney() / 100d;
		tvMoney.setText(String.format("%.2f元", money));

		getView(view, "ll_pay_by_wechat").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 0 selects WeChat Pay and 1 selects Alipay, matching the checks in pay.
				pay(0);
			}
		});

		getView(view, "ll_pay_by_alipay").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pay(1);
			}
		});

		add2Layout(view);
	}

	/**
	 * method 1 orders through OrderAliPay and any other value through WxPay; the order fields are
	 * the same for both.
	 */
	private void pay(final int method) {
		Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
		params.put("sid", payParams.getSid());
		params.put("uid", payParams.getUid());
		params.put("productId", payParams.getProductid());
		params.put("productName", payParams.getProductid_name());
		// The product name doubles as the description.
		params.put("productDesc", payParams.getProductid_name());
		params.put("channelId", SDKDelegate.getChannelId());
		params.put("level", String.valueOf(payParams.getLevel()));
		params.put("roleId", payParams.getRoleId());
		params.put("roleName", payParams.getRoleName());
		// The raw hundredths amount is sent, not the formatted value shown on screen.
		params.put("money", String.valueOf(payParams.getTotalmoney()));
		params.put("ext", payParams.getOther_param());
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", SDKDelegate.getAppId());
		par.put("str", getStr(params));
		par.put("sign", getSign(params));

		AEXHttp.post(this, "下单中...", method == 1 ? AXEUrls.OrderAliPay : AXEUrls.WxPay, par, new GameHttpCallBack() {

			@Override
			public void callBack(int code, String result) throws Exception {
				// On success, Alipay needs only the data.alipay order string, while WeChat needs
				// the whole data object.
				if (code == 0) {
					JSONObject json = new JSONObject(result);
					JSONObject dataObj = json.optJSONObject("data");

					if (method == 1) {
						String alipay = dataObj.optString("alipay");
						payByAlipay(mContext, alipay);
					} else {
						payByWeixin(dataObj);
					}
				}
			}
		});
	}

	private void payByWeixin(JSONObject key) throws Exception {
		String appId = key.optString("appid");
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
		LogUtil.e("weixin Order = " + key.toString());

		String partnerid = key.optString("partnerid");
		String prepayid = key.optString("prepayid");
		String packageStr = key.optString("package");
		// noncestr, timestamp and sign use getString, so a missing one throws out of the HTTP
		// callback before any request is sent; the other fields fall back to empty strings.
		String noncestr = key.getString("noncestr");
		String timestamp = key.getString("timestamp");
		String sign = key.getString("sign");

		PayReq request = new PayReq();
		request.appId = appId;
		request.partnerId = partnerid;
		request.prepayId = prepayid;
		request.packageValue = packageStr;
		request.nonceStr = noncestr;
		request.timeStamp = timestamp;
		request.sign = sign;
		// sendReq only hands off to WeChat; the outcome arrives later through wxPayReceiver.
		api.sendReq(request);
	}

	private void payByAlipay(Activity activity, String orderInfo) {
		AlipayTask task = new AlipayTask(activity);
		task.execute(orderInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxPayReceiver);
	}

	private void onPayResult(int code, String param) {
		// The activity is finished before the listener is called, and a null listener simply drops
		// the result.
		finish();
		overridePendingTransition(0, 0);
		CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
		if (callbackListener != null) {
			callbackListener.onPayResult(code, param);
		}
	}

	/**
	 * Runs the Alipay call on a worker thread, since payV2 waits for the payment flow to finish,
	 * and reports the outcome back on the main thread.
	 */
	private class AlipayTask extends AsyncTask<String, Integer, Map<String, String>> {
		private Activity mContext;

		public AlipayTask(Activity mContext) {
			this.mContext = mContext;
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			String orderInfo = params[0];
			return new PayTask(mContext).payV2(orderInfo, true);
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			boolean isPaySuccess = false;
			if (result != null) {
				String resultStatus = result.get("resultStatus");
				LogUtil.e("resultStatus=" + resultStatus);
				// Only a resultStatus of "9000" counts as success; a null map or any other status
				// is reported as failure.
				isPaySuccess = TextUtils.equals(resultStatus, "9000");
			}
			if (isPaySuccess) {
				onPayResult(PayCode.CODE_PAY_SUCCESS, payParams.getOther_param());
			} else {
				onPayResult(PayCode.CODE_PAY_FAIL, payParams.getOther_param());
			}
		}
	}
}
