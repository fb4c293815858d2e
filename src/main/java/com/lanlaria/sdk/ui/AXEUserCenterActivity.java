/*
 * Shows an SDK user center on top of the game: it fetches the logged-in user's profile, then
 * builds the screen and the dialogs for real-name verification, password change, phone binding and
 * guest account binding. Each server call follows the same pattern: the request fields go into a
 * TreeMap ordered by ParamKeyComparator, and the inherited getStr and getSign turn that map into
 * the "str" and "sign" fields sent next to "appid" through AEXHttp.post. The screen is only drawn
 * once checkUser's response arrives. A successful phone or account bind calls checkUser again so
 * the screen is rebuilt from fresh data. The verification-code countdown shares mHandler,
 * countdown and tv_time_code between sendVerifyCode, codeRunnable and onDestroy.
 */
package com.lanlaria.sdk.ui;

import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.core.BaseActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.http.AEXHttp;
import com.lanlaria.sdk.http.GameHttpCallBack;
import com.lanlaria.sdk.util.AXEUrls;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.util.DialogHelper;
import com.lanlaria.sdk.util.LogUtil;
import com.lanlaria.sdk.view.DiyDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AXEUserCenterActivity extends BaseActivity {

	/**
	 * Runs codeRunnable on the thread that created the activity; onDestroy clears its pending
	 * posts.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Seconds left on the code button; codeRunnable counts it down and sets it back to 60 when it
	 * reaches 0, so the next send starts a full countdown.
	 */
	private int countdown = 60;// 倒计时的时间
	/**
	 * Reassigned each time the bind-phone dialog opens, so the countdown always updates the button
	 * of the most recently opened dialog.
	 */
	private TextView tv_time_code;

	/**
	 * BaseActivity hook; nothing is shown here directly, the layout is added by
	 * showUserCenterDialog once the profile request returns.
	 */
	@Override
	protected void initViews() {
		checkUser();
	}

	/**
	 * Loads the profile keyed by the session token and routes on the response code: 0 draws the
	 * screen, 10003 or 10004 shows a tip whose confirm closes the activity and logs out, and any
	 * other code shows a network toast and closes at once.
	 */
	private void checkUser() {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("openid", SDKDelegate.getToken());

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "加载中...", AXEUrls.Personal,
				par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						LogUtil.e("==content = " + content);
						if (code == 0) {
							// The "data" object supplies phone, username and isguest; optString
							// and optInt give an empty string or 0 for absent keys, so a missing
							// isguest is treated as a non-guest.
							JSONObject dataObj = new JSONObject(content)
									.optJSONObject("data");
							String phone = dataObj.optString("phone");
							String username = dataObj.optString("username");
							int isguest = dataObj.optInt("isguest");
							showUserCenterDialog(username, phone, isguest);
						} else if (code == 10003 || code == 10004) {// token无效，过期
							DialogHelper.showTip(mContext,
									getIdString("axe_token_outdate"),
									new DialogHelper.OnDialogListener() {
										public void onConfirm() {
											super.onConfirm();
											finish();
											overridePendingTransition(0, 0);
											SDKDelegate.logout();
										}
									});
						} else {
							showToast("axe_network_error");
							finish();
							overridePendingTransition(0, 0);
						}
					}
				});

	}

	/**
	 * Builds the main panel and decides which actions appear from isguest and userName; phone is
	 * final because the bind-phone listener reads it later.
	 */
	private void showUserCenterDialog(String userName, final String phone,
			int isguest) {
		// Clears earlier content so a second call, made after a successful bind, replaces the
		// panel instead of stacking another one.
		rl_main.removeAllViews();

		View view = getLayout("axe_layout_dialog_user_center");

		getView(view, "ivBack").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						overridePendingTransition(0, 0);
					}
				});
		// 显示账号名
		TextView tv_username = (TextView) getView(view, "tv_username");
		// An empty server username falls back to a label taken from the cached account type (QQ,
		// WeChat), and otherwise to the cached account's own username.
		if (!isEmpty(userName))
			tv_username.setText(userName);
		else {
			AXEAccountType type = SDKDelegate.getAccount().accountType;
			if (type == AXEAccountType.TYPE_ACCOUNT_QQ) {
				tv_username.setText("QQ用户");
			} else if (type == AXEAccountType.TYPE_ACCOUNT_WEIXIN) {
				tv_username.setText("微信用户");
			} else {
				tv_username.setText(SDKDelegate.getAccount().getUsername());
			}
		}
		// 点击切换/注销
		getView(view, "ll_logout").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						overridePendingTransition(0, 0);
						SDKDelegate.logout();
					}
				});

		LinearLayout ll_bind_account = (LinearLayout) getView(view,
				"ll_bind_account");// 绑定账号
		LinearLayout ll_bind_phone = (LinearLayout) getView(view,
				"ll_bind_phone");// 绑定手机
		LinearLayout ll_modify_password = (LinearLayout) getView(view,
				"ll_modify_password");// 修改密码
		LinearLayout ll_real_name = (LinearLayout) getView(view,
				"ll_real_name");// 实名认证
		TextView tvBindPhone = (TextView) getView(view, "tvBindPhone");

		// Visibility by user kind: guest (isguest 1) sees bind account, change password and real
		// name; a non-guest with no username, which the code treats as a third-party login, sees
		// bind account and real name; everyone else sees real name, change password and bind
		// phone. The real-name row is visible in all three cases.
		if (isguest == 1) {// 游客用户
			ll_bind_account.setVisibility(View.VISIBLE);
			ll_bind_phone.setVisibility(View.GONE);
			ll_modify_password.setVisibility(View.VISIBLE);
			ll_real_name.setVisibility(View.VISIBLE);
		} else {
			if (isEmpty(userName)) {// 第三方登陆
				ll_bind_account.setVisibility(View.VISIBLE);
				ll_bind_phone.setVisibility(View.GONE);
				ll_modify_password.setVisibility(View.GONE);
				ll_real_name.setVisibility(View.VISIBLE);
			} else {// 账号登陆用户
				ll_bind_account.setVisibility(View.GONE);// 绑定账号
				ll_real_name.setVisibility(View.VISIBLE);
				ll_modify_password.setVisibility(View.VISIBLE);
				ll_bind_phone.setVisibility(View.VISIBLE);
				// The label depends only on whether the server returned a phone, e.g. an empty
				// phone shows the bind prompt and "138..." shows the already-bound text.
				tvBindPhone
						.setText(getIdString(isEmpty(phone) ? "axe_usercenter_bind_phone"
								: "axe_usercenter_binded"));
			}
		}
		ll_real_name.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				checkRealName();
			}
		});
		// 修改密码
		ll_modify_password.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showModifyPassDialog();
			}
		});
		// 绑定手机
		ll_bind_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads the phone captured when this panel was built; after a bind, checkUser
				// rebuilds the panel so this check sees the new value.
				if (isEmpty(phone))
					showBindPhoneDialog();
				else
					showToast("axe_usercenter_binded");
			}
		});
		// 绑定账号
		ll_bind_account.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showBindAccountDialog();
			}
		});

		add2Layout(view);

	}

	// 实名认证
	private void checkRealName() {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("openid", SDKDelegate.getToken());

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "检查中...",
				AXEUrls.CheckCertification, par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						LogUtil.e("==content = " + content);
						if (code == 0) {
							JSONObject dataObj = new JSONObject(content)
									.optJSONObject("data");
							boolean verified = dataObj.optBoolean("Verified");
							if (verified)
								showToast("axe_realname_added");
							else
								showRealNameDialog();
						}
					}
				});

	}

	// 添加实名认证
	private void showRealNameDialog() {
		// Form for name and ID card; the dialog is passed to addRealName so it closes only when
		// the submission succeeds and stays open with the typed input otherwise.
		final DiyDialog diyDialog = new DiyDialog(this,
				"axe_layout_add_realname");

		getView(diyDialog, "rl_back").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						diyDialog.dismiss();
					}
				});

		TextView tvTitle = (TextView) getView(diyDialog, "tvTitle");
		tvTitle.setText(getIdString("axe_realname"));

		final EditText et_name = (EditText) getView(diyDialog, "et_name");
		getView(diyDialog, "ll_name_delete").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						et_name.setText("");
					}
				});

		final EditText et_idcard = (EditText) getView(diyDialog, "et_idcard");
		getView(diyDialog, "ll_id_delete").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						et_idcard.setText("");
					}
				});

		getView(diyDialog, "btn_right_now").setOnClickListener(
				new View.OnClickListener() {
					// Name is checked before ID card, so with both empty only the name hint is
					// shown; values are not trimmed, so a lone space passes the empty check if
					// isEmpty does not trim.
					public void onClick(View v) {
						String name = et_name.getText().toString();
						if (isEmpty(name))
							showToast("axe_realname_name_hint");// 请输入姓名
						else {
							String idcard = et_idcard.getText().toString();
							if (isEmpty(idcard))
								showToast("axe_realname_card_hint");// 请输入身份证号码

							else
								addRealName(name, idcard, diyDialog);//提交
						}
					}
				});

		diyDialog.show();
	}

	/**
	 * 修改密码
	 */
	private void showModifyPassDialog() {
		final DiyDialog diyDialog = new DiyDialog(this,
				"axe_layout_dialog_modify_pass");

		getView(diyDialog, "rl_back").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						diyDialog.dismiss();
					}
				});

		TextView tvTitle = (TextView) getView(diyDialog, "tvTitle");
		tvTitle.setText(getIdString("axe_usercenter_modify_password"));

		final EditText et_new_password = (EditText) getView(diyDialog,
				"et_new_password");
		CheckBox cbPassView = (CheckBox) getView(diyDialog, "cbPassView");
		cbPassView
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)// 如果选中，显示密码
							et_new_password
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						else
							// 否则隐藏密码
							et_new_password
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						// Moves the cursor to the end of the text after the transformation switch,
						// so further typing appends rather than inserting at another position.
						et_new_password.setSelection(et_new_password.getText().toString().length());
					}
				});

		final EditText et_new_repassword = (EditText) getView(diyDialog,
				"et_new_repassword");
		CheckBox cbPassAgainView = (CheckBox) getView(diyDialog,
				"cbPassAgainView");
		cbPassAgainView
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)// 如果选中，显示密码
							et_new_repassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						else
							// 否则隐藏密码
							et_new_repassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						et_new_repassword.setSelection(et_new_repassword
								.getText().toString().length());
					}
				});

		getView(diyDialog, "btn_right_now").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						String newPass = et_new_password.getText().toString();
						// Length must be 8 to 16 inclusive: 7 characters are rejected, 8 and 16
						// pass, 17 is rejected. The match check runs only after the length passes.
						if (newPass.length() < 8 || newPass.length() > 16)
							showToast("axe_register_password_hint");
						else {
							String rePass = et_new_repassword.getText()
									.toString();
							if (!rePass.equals(newPass))
								showToast("axe_register_password_no_match");
							else
								modifyPass(rePass, diyDialog);
						}
					}
				});

		diyDialog.show();
	}

	/**
	 * 绑定手机
	 */
	private void showBindPhoneDialog() {
		final DiyDialog diyDialog = new DiyDialog(this,
				"axe_layout_dialog_bind_phone");

		getView(diyDialog, "rl_back").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						diyDialog.dismiss();
					}
				});

		TextView tvTitle = (TextView) getView(diyDialog, "tvTitle");
		tvTitle.setText(getIdString("axe_usercenter_bind_phone"));

		final EditText et_input_phone = (EditText) getView(diyDialog,
				"et_input_phone");
		// 删除手机号
		getView(diyDialog, "ll_phone_delete").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						et_input_phone.setText("");
					}
				});

		final EditText et_phone_code = (EditText) getView(diyDialog,
				"et_phone_code");
		// 显示验证码
		tv_time_code = (TextView) getView(diyDialog, "btnCode");
		tv_time_code.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String phone = et_input_phone.getText().toString();
				if (isEmpty(phone)) {
					showToast("axe_login_input_phone_hint");
				} else if (!DeviceUtils.isPhoneNumber(phone)) {
					showToast("axe_login_input_phone_verify");
				} else {
					sendVerifyCode(phone);
				}
			}
		});

		// 立即绑定
		getView(diyDialog, "btn_bind_now").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						String phone = et_input_phone.getText().toString();
						if (isEmpty(phone))
							showToast("axe_login_input_phone_hint");
						else if (!DeviceUtils.isPhoneNumber(phone))
							showToast("axe_login_input_phone_verify");
						else {
							// Only the code is trimmed; the phone is sent as typed once it passes
							// DeviceUtils.isPhoneNumber.
							String code = et_phone_code.getText().toString()
									.trim();
							if (isEmpty(code))
								showToast("axe_login_input_code_hint");
							else
								bindPhone(phone, code,diyDialog);
						}
					}
				});

		diyDialog.show();
	}

	/**
	 * 游客用户绑定账号
	 */
	private void showBindAccountDialog() {
		final DiyDialog diyDialog = new DiyDialog(this,
				"axe_layout_dialog_bind_account");

		getView(diyDialog, "rl_back").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						diyDialog.dismiss();
					}
				});

		TextView tvTitle = (TextView) getView(diyDialog, "tvTitle");
		tvTitle.setText(getIdString("axe_usercenter_bind_account"));

		final EditText et_account = (EditText) getView(diyDialog, "et_account");
		// 删除账号
		getView(diyDialog, "ll_account_delete").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						et_account.setText("");
					}
				});

		final EditText et_password = (EditText) getView(diyDialog,
				"et_password");
		CheckBox cbPassView = (CheckBox) getView(diyDialog, "cbPassView");
		cbPassView
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)// 如果选中，显示密码
							et_password
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						else
							// 否则隐藏密码
							et_password
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						et_password.setSelection(et_password.getText().toString().length());
					}
				});

		final EditText et_confirm_password = (EditText) getView(diyDialog,
				"et_confirm_password");
		CheckBox cbPassAgainView = (CheckBox) getView(diyDialog,
				"cbPassAgainView");
		cbPassAgainView
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)// 如果选中，显示密码
							et_confirm_password
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						else
							// 否则隐藏密码
							et_confirm_password
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						et_confirm_password.setSelection(et_confirm_password
								.getText().toString().length());
					}
				});

		getView(diyDialog, "btn_bind").setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						final String account = et_account.getText().toString();
						int len = account.length();
						// Account and password both need 8 to 16 characters; e.g. a 6-character
						// account stops here with the account hint before the password is looked
						// at.
						if (len < 8 || len > 16)
							showToast("axe_register_account_hint");
						else {
							String password = et_password.getText().toString();
							if (password.length() < 8 || password.length() > 16)
								showToast("axe_register_password_hint");
							else {
								final String confirmPass = et_confirm_password
										.getText().toString();
								if (!confirmPass.equals(password))
									showToast("axe_register_password_no_match");
								else
									bindAccount(account, confirmPass,
											diyDialog);
							}
						}
					}
				});

		diyDialog.show();
	}

	/**
	 * 添加实名认证
	 */
	private void addRealName(String name, String idcard,
			final DiyDialog diyDialog) {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("name", name);
		params.put("idcard", idcard);
		params.put("openid", SDKDelegate.getToken());

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "认证中...",
				AXEUrls.Certification, par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						LogUtil.e("==content = " + content);
						if (code == 0) {
							diyDialog.dismiss();
							showToast("axe_realname_success");// 认证成功
						}
					}
				});

	}

	/**
	 * 修改密码
	 */
	private void modifyPass(String password, final DiyDialog diyDialog) {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("openid", SDKDelegate.getToken());
		params.put("newpwd", password);

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "修改中...", AXEUrls.ChangePwd,
				par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						if (code == 0) {
							diyDialog.dismiss();
							showToast("axe_usercenter_modify_password_success");
						}
					}
				});

	}

	/**
	 * Requests a code for the phone with a fixed "type" of "3" and no token; the countdown starts
	 * only after the server accepts the request.
	 */
	private void sendVerifyCode(String phone) {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("phone", phone);
		params.put("type", "3");

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "发送中...", AXEUrls.SendCode,
				par, new GameHttpCallBack() {
					public void callBack(int code, String content) {
						if (code == 0) {
							showToast("axe_send_code_success");
							// Removing any queued tick before posting keeps a single countdown
							// chain, so the display cannot drop by two seconds per second.
							mHandler.removeCallbacks(codeRunnable);
							mHandler.post(codeRunnable);
						}
					}
				});
	}

	/*
	 * 倒计时期间验证码按钮不能点击，结束后恢复
	 */
	private Runnable codeRunnable = new Runnable() {

		@Override
		public void run() {
			// Each tick shows the current value, then decrements: the first run shows "60S", later
			// runs show "09S" down to "01S", and the run that finds 0 re-enables the button, sets
			// the retry text and resets the counter to 60.
			if (countdown > 0) {
				tv_time_code.setEnabled(false);
				tv_time_code
						.setText(countdown < 10 ? ("0" + countdown + "S") : countdown
								+ "S");
				countdown--;
				// Reschedules itself every 1000 ms until countdown reaches 0.
				mHandler.postDelayed(codeRunnable, 1000);
			} else {
				tv_time_code.setEnabled(true);
				tv_time_code.setText("重新获取");
				countdown = 60;
			}
		}
	};

	/**
	 * 绑定手机
	 */
	private void bindPhone(String phone, String code, final DiyDialog diyDialog) {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("phone", phone);
		params.put("openid", SDKDelegate.getToken());
		params.put("code", code);

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "绑定中...", AXEUrls.BindPhone,
				par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						if (code == 0) {
							diyDialog.dismiss();
							showToast("axe_usercenter_bind_phone_success");
							//绑定成功后重新检查用户信息
							checkUser();
						}
					}
				});
	}

	/**
	 * 绑定账号
	 */
	private void bindAccount(final String username, String userpwd,
			final DiyDialog diyDialog) {
		Map<String, String> params = new TreeMap<String, String>(
				new ParamKeyComparator());
		params.put("openid", SDKDelegate.getToken());
		params.put("username", username);
		params.put("userpwd", userpwd);

		String appId = SDKDelegate.getAppId();
		Map<String, String> par = new HashMap<String, String>();
		par.put("appid", appId);
		par.put("str", getStr(params));
		par.put("sign", getSign(params));
		AEXHttp.post(AXEUserCenterActivity.this, "绑定中...", AXEUrls.BindAccount,
				par, new GameHttpCallBack() {
					public void callBack(int code, String content)
							throws Exception {
						if (code == 0) {
							diyDialog.dismiss();
							showToast("axe_usercenter_bind_account_success");
							// 更新账号名并保存为最近登录的账号
							AXEAccount account = SDKDelegate.getAccount();
							account.username = username;
							SDKDelegate.setAccount(account);
							DeviceUtils.saveObject(mContext,
									"tag_last_account", account);
							// 绑定成功后重新检查用户信息
							checkUser();
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued countdown ticks so codeRunnable cannot run after the activity is destroyed.
		mHandler.removeCallbacks(codeRunnable);
	}

}
