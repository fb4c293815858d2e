/*
 * Hosts the login flows, swapping views inside rootLayout: a style chooser, account, phone,
 * register and fast-login views, plus an auto-login prompt. The network helpers are static methods
 * taking the activity; each puts its fields in a TreeMap ordered by ParamKeyComparator, posts
 * appid with encodeParams and signParams of that map, and passes the reply to a callback object
 * built with the activity. initViews registers wxAuthReceiver and then either checks the saved
 * account's token or shows the chooser; onDestroy unregisters the receiver. QQ results come back
 * through onActivityResult to qqListener, and the flags, countdown and handlers are shared state
 * on the activity.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.request.RequestHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AXELoginViewActivity extends BaseViewActivity {
    Button codeButton;
    /**
     * Cleared by showAutoLogin before each prompt and set by cancelAutoLogin, so a cancel from an
     * earlier prompt is not still set for a new one.
     */
    boolean autoLoginCancelled = false;
    /**
     * Carries the 3-second auto-login post; delayHandler carries the 2-second fast-login post and
     * is the one onDestroy removes countdownTask from.
     */
    Handler handler = new Handler();
    Handler delayHandler = new Handler();
    int countdown = 60;
    /**
     * Starts true and is set back to true whenever the style chooser or register view is built, so
     * each of those views starts with this flag true whatever an earlier view left.
     */
    boolean protocolChecked = true;
    /**
     * Registered in initViews for the com.lanlaria.sdk.action.wxauth broadcast and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver wxAuthReceiver = new WxAuthReceiver(this);
    /**
     * Receives the QQ SDK results that onActivityResult forwards through
     * Tencent.onActivityResultData.
     */
    IUiListener qqListener = new QqLoginListener(this);
    Runnable countdownTask = new CountdownRunnable(this);

    static int resetCountdown(AXELoginViewActivity activity) {
        activity.countdown = 60;
        return 60;
    }

    // 显示自动登录提示, 3 秒后登录上次的账号
    static void showAutoLogin(AXELoginViewActivity activity, AXEAccount account) {
        activity.autoLoginCancelled = false;
        View view = activity.inflateLayout("axe_layout_auto_login");
        ((TextView) activity.findViewByName(view, "tv_username")).setText(account.username);
        activity.findViewByName(view, "btn_switch_account")
                .setOnClickListener(new SwitchAccountClickListener(activity));
        // Added with addView and horizontal centering on top of whatever rootLayout already holds,
        // rather than clearing it and using addCenteredView like the other views.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        activity.rootLayout.addView(view, params);
        // After 3000 ms, LoginResultRunnable runs with the account shown in the prompt.
        activity.handler.postDelayed(new LoginResultRunnable(activity, account), 3000L);
    }

    // 第三方 (QQ / 微信) 登录
    static void thirdLogin(AXELoginViewActivity activity, String thirdOpenId, AXEAccountType type) {
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("openid_third", thirdOpenId);
        // The sent type code differs from AXEAccountType.type: TYPE_ACCOUNT_QQ (type 3) is sent as
        // "2", and every other type, such as TYPE_ACCOUNT_WEIXIN (type 4), is sent as "1".
        zidian.put("type", type == AXEAccountType.TYPE_ACCOUNT_QQ ? "2" : "1");
        // info is DeviceUtils.getDeviceInfo for this activity; accountLogin, phoneLogin, register
        // and fastLogin send it under the same key.
        zidian.put("info", DeviceUtils.getDeviceInfo(activity));
        // The channel id comes from the AXEGameSDK singleton; register, phoneLogin and fastLogin
        // add it the same way, while accountLogin does not.
        zidian.put("channelid", AXEGameSDK.getInstance().getChannelId());
        SdkLogger.logError("==params = " + zidian.toString());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.loginThirdUrl, postinf,
                new ThirdLoginCallback(activity, type));
    }

    // 账号密码登录
    static void accountLogin(AXELoginViewActivity activity, String username, String password) {
        // Sends username, userpwd and info only, without channelid; the callback is also given the
        // username to pair with the reply.
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("username", username);
        zidian.put("userpwd", password);
        zidian.put("info", DeviceUtils.getDeviceInfo(activity));
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.loginUserNameUrl, postinf,
                new AxeUserLoginCallback(activity, username));
    }

    // 显示快速登录生成的账号和密码, 2 秒后继续登录
    static void showFastLogin(AXELoginViewActivity activity, String username, String password, String openId,
                              String token) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_fast_login");
        activity.findViewByName(view, "rl_back").setOnClickListener(new FastLoginBackClickListener(activity));
        ((TextView) activity.findViewByName(view, "tvTitle")).setText(activity.getStringByName("axe_login_fast"));
        ((TextView) activity.findViewByName(view, "tv_login_input_account")).setText(username);
        ((TextView) activity.findViewByName(view, "tv_login_password")).setText(password);
        activity.addCenteredView(view);
        // After 2000 ms, FastLoginRunnable continues with this view, the username, openId and
        // token; the password is shown on screen but not passed on.
        activity.delayHandler.postDelayed(new FastLoginRunnable(activity, view, username, openId, token), 2000L);
    }

    // 把 QQ 授权结果设置到 Tencent 实例
    static void setQqSession(JSONObject object) {
        // getString throws when a key is absent and the catch ignores it, so a reply missing any
        // of the three keys leaves the Tencent session untouched.
        try {
            String accessToken = object.getString("access_token");
            String expiresIn = object.getString("expires_in");
            String openId = object.getString("openid");
            // All three values must be non-empty before any is applied, so token and openid are
            // set together or not at all.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                SDKDelegate.getTencent().setAccessToken(accessToken, expiresIn);
                SDKDelegate.getTencent().setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    static boolean cancelAutoLogin(AXELoginViewActivity activity) {
        activity.autoLoginCancelled = true;
        return true;
    }

    /**
     * initViews calls this when no saved account exists; it builds the chooser with one listener
     * per login style plus the agreement check, protocol link and back button.
     */
    final void showLoginStyleChooser() {

        rootLayout.removeAllViews();

        View view = inflateLayout("axe_layout_choose_login_style");

        final ImageView checkView = (ImageView) findViewByName(view, "ivCheck");
        protocolChecked = true;
        checkView.setOnClickListener(new LoginStyleAgreementCheckClickListener(this, checkView));

        View protocolView = findViewByName(view, "tvProtocol");
        protocolView.setOnClickListener(new ProtocolClickListener(this));

        View backView = findViewByName(view, "ivBack");
        backView.setOnClickListener(new CancelLoginClickListener(this));

        View fastLoginStyle = findViewByName(view, "rl_login_fast");
        fastLoginStyle.setOnClickListener(new FastLoginTipClickListener(this));

        View accountLoginStyle = findViewByName(view, "rl_login_account");
        accountLoginStyle.setOnClickListener(new AccountLoginStyleClickListener(this));

        View mobileLoginStyle = findViewByName(view, "rl_login_phone");
        mobileLoginStyle.setOnClickListener(new PhoneLoginStyleClickListener(this));

        View qqLoginStyle = findViewByName(view, "rl_login_third_qq");
        qqLoginStyle.setOnClickListener(new QqLoginClickListener(this));

        View wechatLoginStyle = findViewByName(view, "rl_login_third_wechat");
        wechatLoginStyle.setOnClickListener(new WeChatLoginClickListener(this));

        addCenteredView(view);
    }

    // 手机验证码登录
    static void phoneLogin(AXELoginViewActivity activity, String phone, String code) {
        // Phone, code, device info and channelid are sent; PhoneLoginCallback is also given the
        // phone number.
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("phone", phone);
        zidian.put("code", code);
        zidian.put("info", DeviceUtils.getDeviceInfo(activity));
        zidian.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.loginPhoneUrl, postinf,
                new PhoneLoginCallback(activity, phone));
    }

    // 注册账号
    static void register(AXELoginViewActivity activity, String username, String password) {
        // Uses the same username and userpwd keys as accountLogin, but adds channelid and posts to
        // registerUrl instead.
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("username", username);
        zidian.put("userpwd", password);
        zidian.put("info", DeviceUtils.getDeviceInfo(activity));
        zidian.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.registerUrl, postinf,
                new RegisterCallback(activity, username));
    }

    // 发送登录验证码
    static void sendLoginCode(AXELoginViewActivity activity, String phone) {
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("phone", phone);
        // Sent as type "1"; the recovery screen's request to the same sendCodeUrl uses "2".
        zidian.put("type", "1");
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.sendCodeUrl, postinf,
                new SendCodeCallback(activity));
    }

    // 显示用户协议对话框
    static void showProtocolDialog(AXELoginViewActivity activity) {
        // The dialog is built on activity.activity, and its views are found through
        // findDialogViewByName rather than findViewByName.
        DiyDialog dialog = new DiyDialog(activity.activity, "axe_layout_dialog_protocol");
        WebView webView = (WebView) activity.findDialogViewByName(dialog, "webview");
        ProgressBar progressBar = (ProgressBar) activity.findDialogViewByName(dialog, "pbprogress");
        webView.loadUrl(SdkUrls.protocolUrl);
        activity.findDialogViewByName(dialog, "btn_ok")
                .setOnClickListener(new DialogDismissClickListener(activity, dialog));
        webView.setWebViewClient(new ProgressWebViewClient(activity, progressBar));
        dialog.show();
    }

    // 快速登录
    static void fastLogin(AXELoginViewActivity activity) {
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        // timstr is the current time in milliseconds, so requests made at different milliseconds
        // never carry the same timstr.
        zidian.put("timstr", String.valueOf(System.currentTimeMillis()));
        zidian.put("info", DeviceUtils.getDeviceInfo(activity));
        zidian.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        // No username or password is sent; AccountCredentialCallback takes the reply.
        RequestHelper.sendParamRequest(activity, "", SdkUrls.loginGuestUrl, postinf,
                new AccountCredentialCallback(activity));
    }

    // 显示账号登录界面
    static void showAccountLogin(AXELoginViewActivity activity) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_account_login");
        activity.findViewByName(view, "rl_back").setOnClickListener(new AccountLoginBackClickListener(activity));
        ((TextView) activity.findViewByName(view, "tvTitle")).setText(activity.getStringByName("axe_login_account"));
        EditText accountEdit = (EditText) activity.findViewByName(view, "et_login_input_account");
        activity.findViewByName(view, "ll_login_account_delete")
                .setOnClickListener(new ClearAccountClickListener(activity, accountEdit));
        EditText passwordEdit = (EditText) activity.findViewByName(view, "et_login_password");
        // Each build of this view starts with an empty password field.
        passwordEdit.setText("");
        passwordEdit.setTypeface(Typeface.SANS_SERIF);
        activity.findViewByName(view, "tv_forget_pass").setOnClickListener(new LoginFindPassClickListener(activity));
        ((CheckBox) activity.findViewByName(view, "cbPassView"))
                .setOnCheckedChangeListener(new PasswordToggleListener(activity, passwordEdit));
        activity.findViewByName(view, "bt_login_right_now")
                .setOnClickListener(new LoginSubmitListener(activity, accountEdit, passwordEdit));
        activity.findViewByName(view, "tv_rigester_fast").setOnClickListener(new SwitchLoginModeListener(activity));
        activity.addCenteredView(view);
    }

    // 显示手机登录界面
    static void showPhoneLogin(AXELoginViewActivity activity) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_phone_login");
        activity.findViewByName(view, "rl_back").setOnClickListener(new PhoneLoginBackClickListener(activity));
        ((TextView) activity.findViewByName(view, "tvTitle")).setText(activity.getStringByName("axe_login_phone_title"));
        EditText phoneEdit = (EditText) activity.findViewByName(view, "et_input_phone");
        activity.findViewByName(view, "ll_phone_delete")
                .setOnClickListener(new ClearTextClickListener(activity, phoneEdit));
        EditText codeEdit = (EditText) activity.findViewByName(view, "et_phone_code");
        // Stored on the activity rather than in a local, so it stays reachable after this method
        // returns; it is null until the phone view is first shown.
        activity.codeButton = (Button) activity.findViewByName(view, "btnCode");
        activity.codeButton.setOnClickListener(new SendVerifyCodeClickListener(activity, phoneEdit));
        activity.findViewByName(view, "bt_login_now")
                .setOnClickListener(new PhoneLoginClickListener(activity, phoneEdit, codeEdit));
        activity.addCenteredView(view);
    }

    // 显示注册界面
    static void showRegister(AXELoginViewActivity activity) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_register");
        activity.findViewByName(view, "rl_back").setOnClickListener(new RegisterBackClickListener(activity));
        ((TextView) activity.findViewByName(view, "tvTitle")).setText(activity.getStringByName("axe_login_register_tip"));
        EditText accountEdit = (EditText) activity.findViewByName(view, "et_account");
        activity.findViewByName(view, "ll_account_delete")
                .setOnClickListener(new ClearRegisterAccountClickListener(activity, accountEdit));
        EditText passwordEdit = (EditText) activity.findViewByName(view, "et_password");
        ((CheckBox) activity.findViewByName(view, "cbPassView"))
                .setOnCheckedChangeListener(new LoginPasswordToggleListener(activity, passwordEdit));
        EditText confirmEdit = (EditText) activity.findViewByName(view, "et_confirm_password");
        ((CheckBox) activity.findViewByName(view, "cbPassAgainView"))
                .setOnCheckedChangeListener(new LoginPasswordAgainToggleListener(activity, confirmEdit));
        activity.findViewByName(view, "btn_register")
                .setOnClickListener(new RegisterClickListener(activity, accountEdit, passwordEdit, confirmEdit));
        // The register view has its own agreement check and protocol link, like the chooser.
        ImageView checkView = (ImageView) activity.findViewByName(view, "ivCheck");
        activity.protocolChecked = true;
        checkView.setOnClickListener(new AgreementCheckClickListener(activity, checkView));
        TextView protocolView = (TextView) activity.findViewByName(view, "tvProtocol");
        // 下划线
        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.setOnClickListener(new ProtocolClickListener(activity));
        activity.addCenteredView(view);
    }

    @Override
    protected final void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlaria.sdk.action.wxauth");
        // On TIRAMISU and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from this app reach it; newer Android versions reject a context-registered
        // receiver for a custom action unless an exported flag is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxAuthReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxAuthReceiver, filter);
        }

        // A saved account under tag_last_account decides the path: with one, its openid and token
        // go to checkTokenUrl and SessionCheckCallback takes over with that account; with none,
        // the chooser is shown right away.
        AXEAccount account = (AXEAccount) DeviceUtils.loadObject(this, "tag_last_account");
        if (account != null) {
            Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
            zidian.put("openid", account.open_id);
            zidian.put("token", account.token);
            String appid = SDKDelegate.getAppId();
            Map<String, String> postinf = new HashMap<>();
            postinf.put("appid", appid);
            postinf.put("str", encodeParams(zidian));
            postinf.put("sign", signParams(zidian));
            // 校验上次登录账号的 token
            RequestHelper.sendParamRequest(this, "", SdkUrls.checkTokenUrl, postinf,
                    new SessionCheckCallback(this, account));
        } else {
            showLoginStyleChooser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the QQ SDK, which delivers login results to
        // qqListener; super runs first.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, so initViews must have run.
        unregisterReceiver(wxAuthReceiver);
        delayHandler.removeCallbacks(countdownTask);
    }
}
