/*
 * Runs the SDK login screen: on start it registers a receiver for WeChat authorization results,
 * then either re-checks the last saved account with the server or shows the chooser of login
 * methods. Most screens are inflated into rl_main after clearing it, so each back button just
 * rebuilds another screen. The account, phone, register, guest and third-party paths each send
 * parameters sorted by ParamKeyComparator, as getStr/getSign output, to a server endpoint. On
 * response code 0 they set the token and account in SDKDelegate, finish the activity and hand the
 * account to the game's CallbackListener. The "tag_last_account" entry stored through DeviceUtils
 * is what the next start checks to offer auto-login.
 */
package com.lanlaria.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.http.AEXHttp;
import com.lanlaria.sdk.http.GameHttpCallBack;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.util.AXEUrls;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.util.DialogHelper;
import com.lanlaria.sdk.util.LogUtil;
import com.lanlaria.sdk.util.NameConfig;
import com.lanlaria.sdk.view.DiyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Builds on BaseActivity for mContext, rl_main, getLayout, getView, add2Layout, showToast,
 * getIdString, isEmpty, getStr and getSign, and overrides initViews as the starting point of the
 * flow.
 */
public class AXELoginActivity extends BaseActivity {


    /**
     * Set false when the auto-login banner appears and true when "switch account" is tapped; the
     * delayed auto-login task reads it, so a tap inside the delay stops the login.
     */
    private boolean autoLoginCancelled;
    /**
     * Used only to post the delayed auto-login task.
     */
    private Handler handler = new Handler();
    /**
     * Send-code button of the phone screen; reassigned each time that screen is built and updated
     * by codeRunnable.
     */
    private TextView tv_time_code;
    /**
     * Runs the code countdown and the guest-login delay; onDestroy removes codeRunnable from it.
     */
    private Handler mHandler = new Handler();
    /**
     * Seconds shown before another code may be requested; codeRunnable counts it down and puts it
     * back to 60 once it reaches zero.
     */
    private int countdown = 60;
    /**
     * Agreement tick on the register screen; the register button refuses to proceed while it is
     * false.
     */
    private boolean protocolChecked = true;

    /**
     * Receives WeChat authorization results broadcast with the action registered in initViews;
     * "code" follows the WeChat SDK response codes, where 0 is success, -2 a user cancel and -4 a
     * denial.
     */
    private BroadcastReceiver wxAuthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lanlaria.sdk.action.wxauth")) {
                // A missing extra yields -1, which falls to the default branch and is ignored.
                int code = intent.getIntExtra("code", -1);
                String authCode;
                switch (code) {
                    case -2:
                        LogUtil.e("==用户取消授权=");
                        break;
                    case -4:
                        LogUtil.e("==用户拒绝授权===");
                        break;
                    case 0:
                        authCode = intent.getStringExtra("authcode");
                        LogUtil.e("auth received");
                        // On success the authorization code is exchanged at WeChat's OAuth
                        // access_token endpoint using the app credentials held by SDKDelegate.
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + SDKDelegate.getWeixinAppId() + "&secret=" +
                                SDKDelegate.getWeixinAppSecret() + "&code=" + authCode + "&grant_type=authorization_code";
                        // Only the openid of the reply is read, and it is passed to thirdLogin as
                        // a WeChat account.
                        AEXHttp.get(mContext, getIdString("axe_third_login_authing"), url, new GameHttpCallBack() {

                            @Override
                            public void callBack(int code, String content) throws Exception {
                                // Code 0 from AEXHttp is treated as success here and in every
                                // other callback in this class.
                                if (code == 0) {
                                    JSONObject dataObj = new JSONObject(content);
                                    String openid = dataObj.optString("openid");
                                    thirdLogin(openid, AXEAccountType.TYPE_ACCOUNT_WEIXIN);
                                } else {
                                    showToast("axe_third_login_fail");
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews and stops a running countdown, so codeRunnable
        // no longer writes to the button after the activity is gone.
        unregisterReceiver(wxAuthReceiver);
        mHandler.removeCallbacks(codeRunnable);
    }


    /**
     * Called from checkToken once the server confirms the saved token: shows the saved username
     * for 3 seconds (3 * 1000 ms) and then, unless "switch account" was tapped, makes that account
     * current and notifies the game without any further server call.
     */
    private void showAutoLoginDialog(final AXEAccount account) {
        autoLoginCancelled = false;
        View view = getLayout("axe_layout_auto_login");
        final TextView tv_username = (TextView) getView(view, "tv_username");
        tv_username.setText(account.username);
        Button bt_switch_account = (Button) getView(view, "btn_switch_account");
        bt_switch_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLoginCancelled = true;
                // Clearing the saved account means the next start shows the chooser instead of
                // offering this account again.
                DeviceUtils.saveObject(mContext, "tag_last_account", null);
                showLoginStyleDialog();
            }
        });
        // The banner goes straight into rl_main without clearing it first; showLoginStyleDialog
        // clears it when the user switches.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl_main.addView(view, params);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!autoLoginCancelled) {
                    SDKDelegate.setToken(account.open_id);
                    SDKDelegate.setAccount(account);
                    // Same order as the other success paths: store token and account, finish, then
                    // report the account to the listener if one is set.
                    finish();
                    CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                    if (listener != null) {
                        listener.onLoginResult(account);
                    }
                }
            }
        }, 3 * 1000);
    }


    /**
     * Chooser screen with back, guest, account, phone, QQ and WeChat entries. Every other screen's
     * back button returns here, except register, which returns to account login.
     */
    private void showLoginStyleDialog() {
        rl_main.removeAllViews();
        final View view = getLayout("axe_layout_choose_login_style");

        View ivBack = getView(view, "ivBack");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Exit animation is suppressed, and onLoginCancel tells the game the user left
                // without logging in.
                overridePendingTransition(0, 0);
                CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        });
        View rl_login_fast = getView(view, "rl_login_fast");
        rl_login_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login runs only after the user confirms the tip dialog.
                int tipId = NameConfig.getStringResources(mContext, "axe_login_fast_tip");
                DialogHelper.showDialog(mContext, mContext.getString(tipId), new DialogHelper.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        anonymousLogin();
                    }
                });
            }
        });
        View rl_login_account = getView(view, "rl_login_account");
        rl_login_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountLoginDialog();
            }
        });
        View rl_login_phone = getView(view, "rl_login_phone");
        rl_login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneLoginDialog();
            }
        });
        View rl_login_third_qq = getView(view, "rl_login_third_qq");
        rl_login_third_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A still-valid stored QQ session is reused directly. Otherwise QQ login with
                // scope get_user_info is opened, and its result comes back through
                // onActivityResult to qqLoginListener.
                boolean isValid = SDKDelegate.getTencent().checkSessionValid(SDKDelegate.getQqAppId());
                if (!isValid) {
                    SDKDelegate.getTencent().login(mContext, "get_user_info", qqLoginListener);
                } else {
                    JSONObject session = SDKDelegate.getTencent().loadSession(SDKDelegate.getQqAppId());
                    SDKDelegate.getTencent().initSessionCache(session);
                    String openid = session.optString("openid");
                    thirdLogin(openid, AXEAccountType.TYPE_ACCOUNT_QQ);
                }
            }
        });
        View rl_login_third_wechat = getView(view, "rl_login_third_wechat");
        rl_login_third_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of this request does not come back here; it arrives as the broadcast
                // handled by wxAuthReceiver.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "windplay_sdk_wx_info";
                String appId = SDKDelegate.getWeixinAppId();
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                api.sendReq(req);
            }
        });
        add2Layout(view);
    }


    /**
     * Username and password screen; it also links to password recovery and to registration.
     */
    private void showAccountLoginDialog() {
        rl_main.removeAllViews();
        final View view = getLayout("axe_layout_dialog_account_login");
        View rl_back = getView(view, "rl_back");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginStyleDialog();
            }
        });
        TextView tvTitle = (TextView) getView(view, "tvTitle");
        tvTitle.setText(getIdString("axe_login_account"));
        final EditText et_login_input_account = (EditText) getView(view, "et_login_input_account");
        LinearLayout ll_login_account_delete = (LinearLayout) getView(view, "ll_login_account_delete");
        ll_login_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field only when it holds text.
                if (!TextUtils.isEmpty(et_login_input_account.getText().toString())) {
                    et_login_input_account.setText("");
                }
            }
        });
        final EditText et_login_password = (EditText) getView(view, "et_login_password");
        et_login_password.setText("");
        et_login_password.setTypeface(Typeface.SANS_SERIF);
        View tv_forget_pass = getView(view, "tv_forget_pass");
        tv_forget_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path finishes the activity without calling onLoginCancel, leaving the rest
                // of the flow to AXEFindPassActivity.
                startActivity(new Intent(mContext, AXEFindPassActivity.class));
                finish();
                overridePendingTransition(0, 0);
            }
        });
        CheckBox cbPassView = (CheckBox) getView(view, "cbPassView");
        cbPassView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text, unchecked masks it.
                if (isChecked) {
                    et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation moves the cursor, so it is put back at the end of
                // the text.
                et_login_password.setSelection(et_login_password.getText().toString().length());
            }
        });
        View bt_login_right_now = getView(view, "bt_login_right_now");
        bt_login_right_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String username = et_login_input_account.getText().toString().trim();
                String password = et_login_password.getText().toString().trim();
                if (isEmpty(username)) {
                    showToast("axe_login_account_input_username_hint");
                    return;
                }
                if (isEmpty(password)) {
                    showToast("axe_login_account_input_pass_hint");
                    return;
                }
                // Only non-empty values reach login; any further rules on them are left to the
                // server.
                login(username, password, AXEAccountType.TYPE_ACCOUNT_AXEUSER);
            }
        });
        View tv_rigester_fast = getView(view, "tv_rigester_fast");
        tv_rigester_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterDialog();
            }
        });
        add2Layout(view);
    }


    /**
     * Phone and SMS code screen: one button requests a code, the other logs in with phone and
     * code.
     */
    private void showPhoneLoginDialog() {
        rl_main.removeAllViews();
        final View view = getLayout("axe_layout_dialog_phone_login");
        View rl_back = getView(view, "rl_back");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginStyleDialog();
            }
        });
        TextView tvTitle = (TextView) getView(view, "tvTitle");
        tvTitle.setText(getIdString("axe_login_phone_title"));
        final EditText et_input_phone = (EditText) getView(view, "et_input_phone");
        View ll_phone_delete = getView(view, "ll_phone_delete");
        ll_phone_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input_phone.setText("");
            }
        });
        final EditText et_phone_code = (EditText) getView(view, "et_phone_code");
        // The field is reassigned so that codeRunnable updates the button of the screen currently
        // shown.
        tv_time_code = (TextView) getView(view, "btnCode");
        tv_time_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is not trimmed; DeviceUtils.isPhoneNumber alone decides whether
                // its format is accepted.
                String phone = et_input_phone.getText().toString();
                if (isEmpty(phone)) {
                    showToast("axe_login_input_phone_hint");
                    return;
                }
                if (!DeviceUtils.isPhoneNumber(phone)) {
                    showToast("axe_login_input_phone_verify");
                    return;
                }
                sendVerifyCode(phone);
            }
        });
        View bt_login_now = getView(view, "bt_login_now");
        bt_login_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_input_phone.getText().toString();
                if (isEmpty(phone)) {
                    showToast("axe_login_input_phone_hint");
                    return;
                }
                if (!DeviceUtils.isPhoneNumber(phone)) {
                    showToast("axe_login_input_phone_verify");
                    return;
                }
                // Only the code is trimmed before the empty check.
                String code = et_phone_code.getText().toString().trim();
                if (isEmpty(code)) {
                    showToast("axe_login_input_code_hint");
                    return;
                }
                phoneLogin(phone, code);
            }
        });
        add2Layout(view);
    }

    /**
     * Registration screen; on success it logs straight in instead of returning to the login
     * screen.
     */
    private void showRegisterDialog() {
        rl_main.removeAllViews();
        View view = getLayout("axe_layout_dialog_register");
        View rl_back = getView(view, "rl_back");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountLoginDialog();
            }
        });
        TextView tvTitle = (TextView) getView(view, "tvTitle");
        tvTitle.setText(getIdString("axe_login_register_tip"));

        final EditText et_account = (EditText) getView(view, "et_account");
        View ll_account_delete = getView(view, "ll_account_delete");
        ll_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_account.setText("");
            }
        });

        final EditText et_password = (EditText) getView(view, "et_password");
        CheckBox cbPassView = (CheckBox) getView(view, "cbPassView");
        cbPassView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et_password.setSelection(et_password.getText().toString().length());
            }
        });

        final EditText et_confirm_password = (EditText) getView(view, "et_confirm_password");
        CheckBox cbPassAgainView = (CheckBox) getView(view, "cbPassAgainView");
        cbPassAgainView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et_confirm_password.setSelection(et_confirm_password.getText().toString().length());
            }
        });
        View btn_register = getView(view, "btn_register");
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = et_account.getText().toString();
                // Lengths from 8 to 16 inclusive pass: 7 characters shows the hint, 8 and 16 pass,
                // 17 shows the hint. No trim, so spaces count toward the length.
                if (account.length() < 8 || account.length() > 16) {
                    showToast("axe_register_account_hint");
                    return;
                }

                String password = et_password.getText().toString();
                if (password.length() < 8 || password.length() > 16) {
                    showToast("axe_register_password_hint");
                    return;
                }
                String confirmPass = et_confirm_password.getText().toString();
                // Compared after the length check, so a matching confirmation is also 8 to 16
                // characters.
                if (!confirmPass.equals(password)) {
                    showToast("axe_register_password_no_match");
                    return;
                }
                // Checked last, so the agreement hint appears only once all fields are valid.
                if (!protocolChecked) {
                    showToast("axe_register_protocol_hint");
                    return;
                }
                register(account, confirmPass);
            }
        });
        final View btn_check = (View) getView(view, "ivCheck");
        // Each newly built register screen starts with the agreement ticked.
        protocolChecked = true;
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps the icon between the on and off drawables to
                // match.
                protocolChecked = !protocolChecked;
                int checkOnId = NameConfig.getDrawableResources(mContext, "axe_icon_check_on");
                int checkOffId = NameConfig.getDrawableResources(mContext, "axe_icon_check_off");
                btn_check.setBackgroundResource(protocolChecked ? checkOnId : checkOffId);
            }
        });
        TextView tv_protocol = (TextView) getView(view, "tvProtocol");
        tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Protocol();
            }
        });
        add2Layout(view);
    }


    /**
     * Guest result screen: shows the username and password the server generated, then after 2
     * seconds (2 * 1000 ms) saves a picture of the screen named after the username and completes
     * the login as TYPE_ACCOUNT_FASTLOGIN.
     */
    private void showAnonymousDialog(final String userName, String password, final String openid, final String token) {
        rl_main.removeAllViews();
        final View view = getLayout("axe_layout_fast_login");
        View rl_back = getView(view, "rl_back");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginStyleDialog();
            }
        });
        TextView tvTitle = (TextView) getView(view, "tvTitle");
        tvTitle.setText(getIdString("axe_login_fast"));
        TextView tv_login_input_account = (TextView) getView(view, "tv_login_input_account");
        tv_login_input_account.setText(userName);
        TextView tv_login_password = (TextView) getView(view, "tv_login_password");
        tv_login_password.setText(password);
        add2Layout(view);

        // The delay gives the newly added view time to be laid out and drawn before its drawing
        // cache is read.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setDrawingCacheEnabled(true);
                Bitmap tBitmap = view.getDrawingCache();
                if (tBitmap != null) {
                    // Copied because the drawing cache belongs to the view and is released when
                    // caching is turned off on the next step.
                    tBitmap = Bitmap.createBitmap(tBitmap);
                }
                view.setDrawingCacheEnabled(false);

                // The toast appears only when saving worked; the login goes on even if there was
                // no bitmap or the save failed.
                if (tBitmap != null) {
                    boolean saved = DeviceUtils.saveImage(mContext, tBitmap, userName);
                    if (saved) {
                        showToast("axe_login_fast_login_screen_tip");
                    }
                }
                SDKDelegate.setToken(openid);
                AXEAccount account = new AXEAccount(openid, token);
                account.accountType = AXEAccountType.TYPE_ACCOUNT_FASTLOGIN;
                account.username = userName;
                SDKDelegate.setAccount(account);
                // Saving the guest account lets the next start offer auto-login for it through
                // checkToken.
                DeviceUtils.saveObject(mContext, "tag_last_account", account);
                finish();
                CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                if (listener != null) {
                    listener.onLoginResult(account);
                }
            }
        }, 2 * 1000);

    }

    /**
     * QQ login results: onComplete stores the session in the shared Tencent instance and then logs
     * into the SDK server with the QQ openid; errors and cancels are only logged.
     */
    private IUiListener qqLoginListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            // The cast assumes the QQ SDK delivers a JSONObject.
            JSONObject session = (JSONObject) o;
            initOpenidAndToken(session);
            String openid = session.optString("openid");
            thirdLogin(openid, AXEAccountType.TYPE_ACCOUNT_QQ);
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.e("===errorCode==" + uiError.errorCode);
        }

        @Override
        public void onCancel() {
            LogUtil.e("==取消登录===");
        }
    };

    /**
     * getString throws when a key is missing; the exception is caught and the Tencent instance is
     * left unchanged. All three values must be non-empty before they are applied.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                SDKDelegate.getTencent().setAccessToken(token, expires);
                SDKDelegate.getTencent().setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Tencent SDK so a finished QQ login reaches
        // qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * Username and password login. The sorted parameters reach the server only through getStr and
     * getSign, next to appid. When the code is not 0, nothing further happens here and the screen
     * stays as it is.
     */
    private void login(final String username, String userpwd, final AXEAccountType accountType) {
        // TreeMap iterates in the order of ParamKeyComparator, so getStr and getSign see the keys
        // in a fixed order whatever order they are put in.
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("username", username);
        params.put("userpwd", userpwd);
        params.put("info", DeviceUtils.getDeviceInfo(this));
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "登录中...", AXEUrls.LoginUserName, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                if (code == 0) {
                    JSONObject dataObj = new JSONObject(content);
                    // optJSONObject returns null when "data" is absent or is not an object.
                    dataObj = dataObj.optJSONObject("data");
                    String openid = dataObj.optString("openid");
                    String token = dataObj.optString("token");
                    SDKDelegate.setToken(openid);
                    AXEAccount account = new AXEAccount(openid, token);
                    account.accountType = AXEAccountType.TYPE_ACCOUNT_AXEUSER;
                    account.username = username;
                    SDKDelegate.setAccount(account);
                    // The saved account is what checkToken re-validates on the next start.
                    DeviceUtils.saveObject(mContext, "tag_last_account", account);
                    finish();
                    CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                    if (listener != null) {
                        listener.onLoginResult(account);
                    }
                }
            }
        });
    }

    /**
     * Same request shape as login plus channelid; a successful registration logs in at once as an
     * account of type AXEUSER.
     */
    private void register(final String username, String userpwd) {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("username", username);
        params.put("userpwd", userpwd);
        params.put("info", DeviceUtils.getDeviceInfo(this));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "注册中...", AXEUrls.register, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                if (code == 0) {
                    LogUtil.e("===register success");
                    JSONObject dataObj = new JSONObject(content);
                    dataObj = dataObj.optJSONObject("data");
                    String openid = dataObj.optString("openid");
                    String token = dataObj.optString("token");
                    SDKDelegate.setToken(openid);
                    AXEAccount account = new AXEAccount(openid, token);
                    account.accountType = AXEAccountType.TYPE_ACCOUNT_AXEUSER;
                    account.username = username;
                    SDKDelegate.setAccount(account);
                    DeviceUtils.saveObject(mContext, "tag_last_account", account);
                    finish();
                    CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                    if (listener != null) {
                        listener.onLoginResult(account);
                    }
                }
            }
        });
    }

    /**
     * Phone login; the phone number becomes the account's username.
     */
    private void phoneLogin(final String phone, String code) {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("phone", phone);
        params.put("code", code);
        params.put("info", DeviceUtils.getDeviceInfo(this));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "登录中...", AXEUrls.LoginPhone, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                if (code == 0) {
                    JSONObject dataObj = new JSONObject(content);
                    dataObj = dataObj.optJSONObject("data");
                    String openid = dataObj.optString("openid");
                    String token = dataObj.optString("token");
                    SDKDelegate.setToken(openid);
                    AXEAccount account = new AXEAccount(openid, token);
                    account.accountType = AXEAccountType.TYPE_ACCOUNT_PHONE;
                    account.username = phone;
                    SDKDelegate.setAccount(account);
                    DeviceUtils.saveObject(mContext, "tag_last_account", account);
                    finish();
                    CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                    if (listener != null) {
                        listener.onLoginResult(account);
                    }
                }
            }
        });

    }

    /**
     * Shared by QQ and WeChat: sends the provider's openid and gets back the SDK's own openid and
     * token.
     */
    private void thirdLogin(final String thirdopenid, final AXEAccountType type) {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("openid_third", thirdopenid);
        // QQ maps to "2"; any other type, WeChat included, maps to "1".
        params.put("type", type == AXEAccountType.TYPE_ACCOUNT_QQ ? "2" : "1");
        params.put("info", DeviceUtils.getDeviceInfo(this));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        LogUtil.e("==params = " + params.toString());
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "登录中...", AXEUrls.LoginThird, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                if (code == 0) {
                    JSONObject dataObj = new JSONObject(content);
                    dataObj = dataObj.optJSONObject("data");
                    String openid = dataObj.optString("openid");
                    String token = dataObj.optString("token");
                    SDKDelegate.setToken(openid);
                    AXEAccount account = new AXEAccount(openid, token);
                    account.accountType = type;
                    // The username is set to the SDK openid returned by the server.
                    account.username = openid;
                    SDKDelegate.setAccount(account);
                    // Stores null, so after a QQ or WeChat login the next start shows the chooser
                    // instead of auto-login.
                    DeviceUtils.saveObject(mContext, "tag_last_account", null);
                    finish();
                    CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                    if (listener != null) {
                        listener.onLoginResult(account);
                    }
                }
            }
        });
    }

    /**
     * Guest login: the server creates the account, and success goes to showAnonymousDialog rather
     * than finishing here.
     */
    private void anonymousLogin() {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        // Current time in milliseconds, sent as "timstr".
        params.put("timstr", String.valueOf(System.currentTimeMillis()));
        params.put("info", DeviceUtils.getDeviceInfo(this));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "登录中...", AXEUrls.LoginGuest, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                if (code == 0) {
                    JSONObject dataObj = new JSONObject(content);
                    dataObj = dataObj.optJSONObject("data");
                    String username = dataObj.optString("username");
                    String password = dataObj.optString("password");
                    String openid = dataObj.optString("openid");
                    String token = dataObj.optString("token");
                    showAnonymousDialog(username, password, openid, token);
                }
            }

        });
    }


    /**
     * Requests an SMS code with type "1". On success the countdown on the send-code button
     * restarts.
     */
    private void sendVerifyCode(String phone) {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("phone", phone);
        params.put("type", "1");
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "发送中...", AXEUrls.SendCode, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) {
                if (code == 0) {
                    showToast("axe_send_code_success");
                    // Removing first keeps a second successful send from running two countdowns at
                    // once, each of which would decrement countdown.
                    mHandler.removeCallbacks(codeRunnable);
                    mHandler.post(codeRunnable);
                }
            }
        });
    }


    /**
     * Each run disables the button, shows the seconds left, decrements and posts itself again
     * after 1000 ms. At zero it re-enables the button, sets its retry label and resets to 60. From
     * 60 it shows "60S" down to "01S", 60 runs in all.
     */
    private Runnable codeRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                tv_time_code.setEnabled(false);
                // Pads single digits: countdown 9 gives "09S", 10 gives "10S".
                tv_time_code.setText(countdown < 10 ? "0" + countdown + "S" : countdown + "S");
                countdown--;
                mHandler.postDelayed(this, 1000);
            } else {
                tv_time_code.setEnabled(true);
                tv_time_code.setText("重新获取");
                // Resetting here lets the next successful send start again from 60.
                countdown = 60;
            }
        }

    };

    /**
     * Re-validates the saved openid and token with the server. If data.is_login is true it shows
     * the auto-login banner. If it is false, or the response code is not 0, it drops the saved
     * account and shows the chooser.
     */
    private void checkToken(final AXEAccount account) {
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("openid", account.open_id);
        params.put("token", account.token);
        String appId = SDKDelegate.getAppId();
        Map<String, String> par = new HashMap<>();
        par.put("appid", appId);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        AEXHttp.post(this, "加载中...", AXEUrls.CheckToken, par, new GameHttpCallBack() {
            @Override
            public void callBack(int code, String content) throws Exception {
                LogUtil.e("===content = " + content);
                if (code == 0) {
                    JSONObject dataObj = new JSONObject(content);
                    dataObj = dataObj.optJSONObject("data");
                    boolean is_login = dataObj.optBoolean("is_login");
                    // optBoolean yields false when "is_login" is absent, which takes the
                    // drop-and-choose path.
                    if (is_login) {
                        showAutoLoginDialog(account);
                    } else {
                        DeviceUtils.saveObject(mContext, "tag_last_account", null);
                        showLoginStyleDialog();
                    }
                } else {
                    DeviceUtils.saveObject(mContext, "tag_last_account", null);
                    showLoginStyleDialog();
                }
            }
        });
    }


    /**
     * Entry point: registers the WeChat receiver, then picks between re-checking a saved account
     * and showing the chooser.
     */
    @Override
    protected void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlaria.sdk.action.wxauth");
        // API 33 (TIRAMISU) added the export flag. RECEIVER_NOT_EXPORTED accepts broadcasts only
        // from this app, and older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxAuthReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxAuthReceiver, filter);
        }
        // A non-null saved account is re-checked with the server before any auto-login; without
        // one the chooser appears directly.
        AXEAccount account = (AXEAccount) DeviceUtils.loadObject(this, "tag_last_account");
        if (account != null) {
            checkToken(account);
        } else {
            showLoginStyleDialog();
        }
    }


    /**
     * Shows the registration agreement in a dialog with a WebView. The progress bar is visible
     * from page start to page finish, and OK dismisses the dialog.
     */
    private void go2Protocol() {
        final DiyDialog diyDialog = new DiyDialog(mContext, "axe_layout_dialog_protocol");
        WebView webview = (WebView) getView(diyDialog, "webview");
        final ProgressBar pbprogress = (ProgressBar) getView(diyDialog, "pbprogress");
        webview.loadUrl(AXEUrls.RegProtocol);
        getView(diyDialog, "btn_ok").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diyDialog.dismiss();
            }
        });

        // The client is the part that toggles the progress bar with the page load events.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbprogress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbprogress.setVisibility(View.GONE);
            }
        });
        // The dialog is shown only after the page load has started and the listeners are set.
        diyDialog.show();
    }

}
