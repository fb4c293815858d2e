/*
 * Runs a two-step password recovery inside one activity. A phone screen requests an SMS code and
 * verifies it, and on success the same container is refilled with a reset screen for the new
 * password. Each request builds a TreeMap of fields ordered by ParamKeyComparator, turns it into
 * "str" and "sign" entries, and posts them with the app id through AEXHttp. The openid returned by
 * verification is the only state carried into the reset step. A Handler-driven countdown throttles
 * the code button, and the back buttons and the final success tip reopen the login activity
 * without a transition animation.
 */
package com.lanlaria.sdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.core.BaseActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.http.AEXHttp;
import com.lanlaria.sdk.http.GameHttpCallBack;
import com.lanlaria.sdk.util.AXEUrls;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AXEFindPassActivity extends BaseActivity {

	/**
	 * Main-thread handler that schedules the one-second countdown ticks; onDestroy clears any tick
	 * still pending.
	 */
	private Handler mHandler = new Handler();
	private TextView tv_time_code;
	/**
	 * Seconds left before the code button works again; reset to 60 when the countdown ends so the
	 * next successful send starts a full cycle.
	 */
	private int countdown = 60;
	/**
	 * Each run shows the current value and reschedules itself one second later, e.g. 9 shows "09S"
	 * and 10 shows "10S"; the button stays disabled from "60S" down to "01S", and the run after
	 * that re-enables it.
	 */
	private Runnable codeRunnable = new Runnable() {

		@Override
		public void run() {
			if (countdown > 0) {
				tv_time_code.setEnabled(false);
				tv_time_code.setText(countdown < 10 ? ("0" + countdown + "S") : (countdown + "S"));
				countdown--;
				mHandler.postDelayed(codeRunnable, 1000);
			} else {
				tv_time_code.setEnabled(true);
				tv_time_code.setText("重新获取");
				countdown = 60;
			}
		}
	};

	@Override
	protected void initViews() {
		// The phone verification screen is always the first one shown.
		showPhoneVerifyDialog();
	}

	// 验证手机
	private void showPhoneVerifyDialog() {
		// Both steps share rl_main, so the previous screen is cleared before the new layout is
		// added.
		rl_main.removeAllViews();
		View view = getLayout("axe_layout_dialog_findpass_phone");
		getView(view, "rl_back").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back reopens login rather than only finishing, then closes this screen with no
				// animation.
				startActivity(new Intent(mContext, AXELoginActivity.class));
				finish();
				overridePendingTransition(0, 0);
			}
		});

		TextView tvTitle = (TextView) getView(view, "tvTitle");
		tvTitle.setText(getIdString("axe_find_pass_verify_phone"));

		final EditText et_input_phone = (EditText) getView(view, "et_input_phone");
		getView(view, "ll_phone_delete").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_input_phone.setText("");

			}
		});

		final EditText et_phone_code = (EditText) getView(view, "et_phone_code");

		// Kept in a field because codeRunnable updates this view long after this method returns.
		tv_time_code = (TextView) getView(view, "btnCode");
		tv_time_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = et_input_phone.getText().toString();
				// The phone must be non-empty and pass DeviceUtils.isPhoneNumber before a code is
				// requested; the same two checks guard verification below.
				if (isEmpty(phone)) {
					showToast("axe_login_input_phone_hint");
				} else if (!DeviceUtils.isPhoneNumber(phone)) {
					showToast("axe_login_input_phone_verify");
				} else {
					sendVerifyCode(phone);
				}
			}
		});

		getView(view, "bt_verify_now").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = et_input_phone.getText().toString();
				if (isEmpty(phone)) {
					showToast("axe_login_input_phone_hint");
				} else if (!DeviceUtils.isPhoneNumber(phone)) {
					showToast("axe_login_input_phone_verify");
				} else {
					// Only the code is trimmed; the phone number is sent exactly as typed.
					String code = et_phone_code.getText().toString().trim();
					if (isEmpty(code)) {
						showToast("axe_login_input_code_hint");
					} else {
						phoneVerify(phone, code);
					}
				}
			}
		});

		add2Layout(view);
	}

	// 重置密码
	private void showResetPassDialog(final String openId) {
		rl_main.removeAllViews();
		View view = getLayout("axe_layout_dialog_findpass_reset");
		getView(view, "rl_back").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, AXELoginActivity.class));
				finish();
				overridePendingTransition(0, 0);
			}
		});

		TextView tvTitle = (TextView) getView(view, "tvTitle");
		tvTitle.setText(getIdString("axe_modify_reset"));

		final EditText et_new_password = (EditText) getView(view, "et_new_password");
		CheckBox cbPassView = (CheckBox) getView(view, "cbPassView");
		cbPassView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switching between plain and masked display keeps the typed text, and the cursor
				// is then moved back to its end.
				if (isChecked) {
					// 显示为文本
					et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					// 显示为密码
					et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				et_new_password.setSelection(et_new_password.getText().toString().length());
			}
		});

		final EditText et_new_repassword = (EditText) getView(view, "et_new_repassword");
		CheckBox cbPassAgainView = (CheckBox) getView(view, "cbPassAgainView");
		cbPassAgainView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// 显示为文本
					et_new_repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					// 显示为密码
					et_new_repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				et_new_repassword.setSelection(et_new_repassword.getText().toString().length());
			}
		});

		getView(view, "btn_right_now").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String newPass = et_new_password.getText().toString();
				// The length must be 8 to 16 characters inclusive, so 7 or 17 characters show the
				// hint.
				if (newPass.length() < 8 || newPass.length() > 16) {
					showToast("axe_register_password_hint");
				} else {
					String rePass = et_new_repassword.getText().toString();
					if (!rePass.equals(newPass)) {
						showToast("axe_register_password_no_match");
					} else {
						// rePass equals newPass at this point, so either value could be sent.
						resetPass(openId, rePass);
					}
				}
			}
		});

		add2Layout(view);
	}

	// 身份验证
	private void phoneVerify(String phone, String code) {
		// The comparator fixes the key order of the map that getStr and getSign receive.
		Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
		params.put("phone", phone);
		params.put("code", code);
		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		// Only appid travels outside the signed parameters; phone and code go inside str.
		par.put("str", getStr(params));
		par.put("sign", getSign(params));

		AEXHttp.post(this, "验证中...", AXEUrls.ForgetPwd, par, new GameHttpCallBack() {

			@Override
			public void callBack(int code, String content) throws Exception {
				// Code 0 is success: data.openid is read and the reset screen replaces the phone
				// screen; any other code leaves the current screen unchanged here.
				if (code == 0) {
					JSONObject json = new JSONObject(content);
					JSONObject dataObj = json.optJSONObject("data");
					String openid = dataObj.optString("openid");
					showResetPassDialog(openid);
				}
			}
		});
	}

	// 重置密码
	private void resetPass(String openid, String newPass) {
		Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
		params.put("openid", openid);
		params.put("newpwd", newPass);
		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));

		AEXHttp.post(this, "重置中...", AXEUrls.ChangePwd, par, new GameHttpCallBack() {

			@Override
			public void callBack(int code, String content) throws Exception {
				// Login is reopened only after the user confirms the success tip.
				if (code == 0) {
					// 重置成功
					DialogHelper.showTip(mContext, getIdString("axe_modify_password_reset_success"),
							new DialogHelper.OnDialogListener() {
								@Override
								public void onConfirm() {
									super.onConfirm();
									startActivity(new Intent(mContext, AXELoginActivity.class));
									finish();
									overridePendingTransition(0, 0);
								}
							});
				} 
			}
		});
	}

	// 发送验证码
	private void sendVerifyCode(String phone) {
		Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
		params.put("phone", phone);
		params.put("type", "2");
		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));

		AEXHttp.post(this, "发送中...", AXEUrls.SendCode, par, new GameHttpCallBack() {

			@Override
			public void callBack(int code, String content) {
				if (code == 0) {
					// 发送验证码成功
					showToast("axe_send_code_success");
					// Removing before posting keeps a single chain of ticks; two chains would each
					// decrement countdown and halve the wait.
					mHandler.removeCallbacks(codeRunnable);
					mHandler.post(codeRunnable);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so the runnable never updates the views of a destroyed activity.
		mHandler.removeCallbacks(codeRunnable);
	}
}
