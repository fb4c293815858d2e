/*
 * Runs password recovery in two views swapped inside rootLayout: the phone-verification view built
 * by initViews and the reset view built by showResetView. The three network helpers are static
 * methods taking the activity; each puts its fields in a TreeMap ordered by ParamKeyComparator,
 * posts appid with encodeParams and signParams of that map, and passes the reply to a callback
 * object built with the activity. showResetView hands the openId it receives to the submit
 * listener, and resetPassword is the helper that sends an openId with the new password. countdown,
 * handler and countdownTask are shared state on the activity, and onDestroy drops any queued
 * countdownTask.
 */
package com.lanlaria.sdk.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.request.RequestHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEFindPassViewActivity extends BaseViewActivity {
    /**
     * Assigned in initViews, so it is null before the phone view is built.
     */
    Button codeButton;
    Handler handler = new Handler();
    /**
     * Starts at 60; resetCountdown puts it back to 60 and returns that value.
     */
    int countdown = 60;
    Runnable countdownTask = new FindPassCountdownRunnable(this);

    // 校验手机验证码
    static void verifyCode(AXEFindPassViewActivity activity, String phone, String code) {
        // Keys are phone and code; the same map feeds both str and sign, so the two always
        // describe the same fields.
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("phone", phone);
        zidian.put("code", code);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.forgetPwdUrl, postinf,
                new OpenIdResultCallback(activity));
    }

    // 提交新密码
    static void resetPassword(AXEFindPassViewActivity activity, String openId, String password) {
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("openid", openId);
        zidian.put("newpwd", password);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.changePwdUrl, postinf,
                new FindPassCallback(activity));
    }

    // 发送找回密码的验证码
    static void sendFindPassCode(AXEFindPassViewActivity activity, String phone) {
        Map<String, String> zidian = new TreeMap<>(new ParamKeyComparator());
        zidian.put("phone", phone);
        // Sent as type "2"; the login screen's code request to the same sendCodeUrl uses "1".
        zidian.put("type", "2");
        String appid = SDKDelegate.getAppId();
        Map<String, String> postinf = new HashMap<>();
        postinf.put("appid", appid);
        postinf.put("str", encodeParams(zidian));
        postinf.put("sign", signParams(zidian));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.sendCodeUrl, postinf,
                new FindPassSendCodeResultCallback(activity));
    }

    // 显示重置密码界面
    static void showResetView(AXEFindPassViewActivity activity, String openId) {
        // Clears the phone view first so the reset view replaces it instead of stacking on top.
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_findpass_reset");
        activity.findViewByName(view, "rl_back").setOnClickListener(new FindPassLoginClickListener(activity));
        ((TextView) activity.findViewByName(view, "tvTitle")).setText(activity.getStringByName("axe_modify_reset"));
        EditText newPassEdit = (EditText) activity.findViewByName(view, "et_new_password");
        ((CheckBox) activity.findViewByName(view, "cbPassView"))
                .setOnCheckedChangeListener(new FindPassPasswordToggleListener(activity, newPassEdit));
        // Each password field gets its own checkbox listener, and both fields go with the openId
        // to the submit listener.
        EditText confirmPassEdit = (EditText) activity.findViewByName(view, "et_new_repassword");
        ((CheckBox) activity.findViewByName(view, "cbPassAgainView"))
                .setOnCheckedChangeListener(new FindPassPasswordVisibleListener(activity, confirmPassEdit));
        activity.findViewByName(view, "btn_right_now")
                .setOnClickListener(new ResetPasswordClickListener(activity, newPassEdit, confirmPassEdit, openId));
        activity.addCenteredView(view);
    }

    static int resetCountdown(AXEFindPassViewActivity activity) {
        activity.countdown = 60;
        return 60;
    }

    @Override
    protected final void initViews() {
        rootLayout.removeAllViews();

        View view = inflateLayout("axe_layout_dialog_findpass_phone");

        // 返回
        View backView = findViewByName(view, "rl_back");
        backView.setOnClickListener(new FindPassBackClickListener(this));

        TextView tvTitle = (TextView) findViewByName(view, "tvTitle");
        tvTitle.setText(getStringByName("axe_find_pass_verify_phone"));

        // 手机号
        final EditText phoneEdit = (EditText) findViewByName(view, "et_input_phone");
        findViewByName(view, "ll_phone_delete").setOnClickListener(new ClearPhoneClickListener(this, phoneEdit));

        // 验证码
        final EditText codeEdit = (EditText) findViewByName(view, "et_phone_code");
        codeButton = (Button) findViewByName(view, "btnCode");
        codeButton.setOnClickListener(new FindPassSendCodeClickListener(this, phoneEdit));

        // 下一步
        findViewByName(view, "bt_verify_now").setOnClickListener(new FindPassNextClickListener(this, phoneEdit, codeEdit));

        addCenteredView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any countdownTask still queued on handler, so it does not run after the activity
        // is destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
