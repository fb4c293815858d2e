/*
 * Runs the user center screen: it loads the user's profile and shows actions for binding an
 * account, binding a phone, changing the password and real-name verification. initViews starts
 * loadUserInfo, and the reply goes to UserInfoCallback; showUserCenter rebuilds the root layout
 * for the given username, phone and user type. Each item opens a DiyDialog through a show…Dialog
 * helper, whose submit listener leads to modifyPassword, bindPhone, bindAccount or submitRealName.
 * Each request sends appid, an encoded parameter string and a signature built from one sorted map.
 * The SMS countdown shares handler, codeButton, countdownSeconds and countdownRunnable across this
 * class, its listeners and callbacks.
 */
package com.lanlaria.sdk.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.request.RequestHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEUserCenterViewActivity extends BaseViewActivity {

    @Override
    protected final void initViews() {
        // The screen draws nothing until the profile request answers, because the layout is built
        // only in showUserCenter.
        loadUserInfo();
    }

    /**
     * Created while the activity is constructed on the main thread, so countdownRunnable posted to
     * it runs on the UI thread and can update codeButton.
     */
    Handler handler = new Handler();

    /**
     * Stays null until showBindPhoneDialog assigns the dialog's code button. Countdown code that
     * touches it must only run after that dialog has been opened.
     */
    Button codeButton;

    /**
     * Seconds left before a new code can be sent. It starts at 60, and resetCountdown sets it back
     * to 60.
     */
    int countdownSeconds = 60;

    /**
     * Holds this activity. onDestroy removes any pending posts of it so the countdown stops once
     * the screen is gone.
     */
    Runnable countdownRunnable = new SendCodeCountdownRunnable(this);

    static void modifyPassword(AXEUserCenterViewActivity activity, String password, DiyDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        // The stored SDK token is sent under the openid key. The same pattern is used by every
        // request in this class except sendPhoneCode.
        params.put("openid", SDKDelegate.getToken());
        params.put("newpwd", password);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.changePwdUrl, postParams,
                new ModifyPasswordResultCallback(activity, dialog));
    }

    /**
     * Removes whatever the root layout holds and builds the user center from scratch, so calling
     * it again simply redraws with new values.
     */
    static void showUserCenter(AXEUserCenterViewActivity activity, String username, String phone, int userType) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_user_center");
        activity.findViewByName(view, "ivBack").setOnClickListener(new FinishActivityClickListener(activity));
        TextView usernameView = (TextView) activity.findViewByName(view, "tv_username");
        // With no username, the label falls back on the current account's type: QQ and WeChat
        // accounts get a fixed label, any other type shows the account's own username. This branch
        // needs SDKDelegate.getAccount() to be non-null.
        if (!isNullOrEmpty(username)) {
            usernameView.setText(username);
        } else {
            AXEAccountType accountType = SDKDelegate.getAccount().accountType;
            if (accountType == AXEAccountType.TYPE_ACCOUNT_QQ) {
                usernameView.setText("QQ用户");
            } else if (accountType == AXEAccountType.TYPE_ACCOUNT_WEIXIN) {
                usernameView.setText("微信用户");
            } else {
                usernameView.setText(SDKDelegate.getAccount().getUsername());
            }
        }
        LinearLayout bindAccountLayout = (LinearLayout) activity.findViewByName(view, "ll_bind_account");
        LinearLayout bindPhoneLayout = (LinearLayout) activity.findViewByName(view, "ll_bind_phone");
        LinearLayout modifyPasswordLayout = (LinearLayout) activity.findViewByName(view, "ll_modify_password");
        LinearLayout realNameLayout = (LinearLayout) activity.findViewByName(view, "ll_real_name");
        TextView bindPhoneView = (TextView) activity.findViewByName(view, "tvBindPhone");
        // userType 1 shows bind account, modify password and real name. Otherwise an empty
        // username shows only bind account and real name. Any other case shows everything except
        // bind account, and the phone label reads "bind" or "bound" depending on whether phone is
        // empty. Real name is visible in all three cases.
        if (userType == 1) {
            bindAccountLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            modifyPasswordLayout.setVisibility(View.VISIBLE);
            realNameLayout.setVisibility(View.VISIBLE);
        } else if (isNullOrEmpty(username)) {
            bindAccountLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            modifyPasswordLayout.setVisibility(View.GONE);
            realNameLayout.setVisibility(View.VISIBLE);
        } else {
            bindAccountLayout.setVisibility(View.GONE);
            realNameLayout.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.VISIBLE);
            bindPhoneView.setText(activity.getStringByName(isNullOrEmpty(phone) ? "axe_usercenter_bind_phone" : "axe_usercenter_binded"));
        }
        // Listeners are attached to all four items even when hidden, so showing a hidden item
        // later needs no extra wiring. BindPhoneItemClickListener also receives the current phone.
        realNameLayout.setOnClickListener(new RealNameItemClickListener(activity));
        modifyPasswordLayout.setOnClickListener(new ModifyPasswordItemClickListener(activity));
        bindPhoneLayout.setOnClickListener(new BindPhoneItemClickListener(activity, phone));
        bindAccountLayout.setOnClickListener(new BindAccountItemClickListener(activity));
        activity.addCenteredView(view);
    }

    static void submitRealName(AXEUserCenterViewActivity activity, String name, String idCard, DiyDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("openid", SDKDelegate.getToken());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.certificationUrl, postParams,
                new RealNameResultCallback(activity, dialog));
    }

    /**
     * Sends only the token. UserInfoCallback receives this activity, so the profile reply can
     * drive the redraw.
     */
    final void loadUserInfo() {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("openid", SDKDelegate.getToken());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(this, "", SdkUrls.personalUrl, postParams, new UserInfoCallback(this));
    }

    static void bindPhone(AXEUserCenterViewActivity activity, String phone, String code, DiyDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("phone", phone);
        params.put("openid", SDKDelegate.getToken());
        params.put("code", code);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.bindPhoneUrl, postParams,
                new BindPhoneResultCallback(activity, dialog));
    }

    static void checkRealName(AXEUserCenterViewActivity activity) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("openid", SDKDelegate.getToken());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.checkCertificationUrl, postParams, new RealNameVerifyResultCallback(activity));
    }

    static void bindAccount(AXEUserCenterViewActivity activity, String username, String password, DiyDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("openid", SDKDelegate.getToken());
        params.put("username", username);
        params.put("userpwd", password);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.bindAccountUrl, postParams,
                new BindAccountResultCallback(activity, dialog, username));
    }

    /**
     * Hands both password fields and the dialog to ModifyPasswordSubmitListener. Each field has
     * its own checkbox listener to show or hide its text.
     */
    static void showModifyPasswordDialog(AXEUserCenterViewActivity activity) {
        DiyDialog dialog = new DiyDialog(activity, "axe_layout_dialog_modify_pass");
        activity.findDialogViewByName(dialog, "rl_back").setOnClickListener(new CloseDialogClickListener(activity, dialog));
        ((TextView) activity.findDialogViewByName(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_modify_password"));
        EditText passwordText = (EditText) activity.findDialogViewByName(dialog, "et_new_password");
        ((CheckBox) activity.findDialogViewByName(dialog, "cbPassView")).setOnCheckedChangeListener(new UserCenterPasswordShowListener(activity, passwordText));
        EditText repasswordText = (EditText) activity.findDialogViewByName(dialog, "et_new_repassword");
        ((CheckBox) activity.findDialogViewByName(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new UserCenterPasswordVisibleListener(activity, repasswordText));
        activity.findDialogViewByName(dialog, "btn_right_now").setOnClickListener(new ModifyPasswordSubmitListener(activity, passwordText, repasswordText, dialog));
        dialog.show();
    }

    static void showBindPhoneDialog(AXEUserCenterViewActivity activity) {
        DiyDialog dialog = new DiyDialog(activity, "axe_layout_dialog_bind_phone");
        activity.findDialogViewByName(dialog, "rl_back").setOnClickListener(new CancelDialogClickListener(activity, dialog));
        ((TextView) activity.findDialogViewByName(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_phone"));
        EditText phoneText = (EditText) activity.findDialogViewByName(dialog, "et_input_phone");
        activity.findDialogViewByName(dialog, "ll_phone_delete").setOnClickListener(new ClearInputClickListener(activity, phoneText));
        EditText codeText = (EditText) activity.findDialogViewByName(dialog, "et_phone_code");
        // Stores the dialog's code button on the activity, so the send-code callback and the
        // countdown runnable can reach the current button. Opening the dialog again replaces the
        // reference.
        activity.codeButton = (Button) activity.findDialogViewByName(dialog, "btnCode");
        activity.codeButton.setOnClickListener(new UserCenterSendCodeClickListener(activity, phoneText));
        activity.findDialogViewByName(dialog, "btn_bind_now").setOnClickListener(new UserCenterBindPhoneClickListener(activity, phoneText, codeText, dialog));
        dialog.show();
    }

    /**
     * The account field gets a clear button, and the password and confirm fields each get their
     * own visibility checkbox. BindAccountSubmitClickListener receives all three fields and the
     * dialog.
     */
    static void showBindAccountDialog(AXEUserCenterViewActivity activity) {
        DiyDialog dialog = new DiyDialog(activity, "axe_layout_dialog_bind_account");
        activity.findDialogViewByName(dialog, "rl_back").setOnClickListener(new DismissDialogClickListener(activity, dialog));
        ((TextView) activity.findDialogViewByName(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_account"));
        EditText accountText = (EditText) activity.findDialogViewByName(dialog, "et_account");
        activity.findDialogViewByName(dialog, "ll_account_delete").setOnClickListener(new ClearFieldClickListener(activity, accountText));
        EditText passwordText = (EditText) activity.findDialogViewByName(dialog, "et_password");
        ((CheckBox) activity.findDialogViewByName(dialog, "cbPassView")).setOnCheckedChangeListener(new UserCenterPasswordToggleListener(activity, passwordText));
        EditText confirmPasswordText = (EditText) activity.findDialogViewByName(dialog, "et_confirm_password");
        ((CheckBox) activity.findDialogViewByName(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new PasswordVisibilityListener(activity, confirmPasswordText));
        activity.findDialogViewByName(dialog, "btn_bind").setOnClickListener(new BindAccountSubmitClickListener(activity, accountText, passwordText, confirmPasswordText, dialog));
        dialog.show();
    }

    /**
     * The name and ID card fields each have a clear button, and both are passed with the dialog to
     * RealNameSubmitClickListener.
     */
    static void showRealNameDialog(AXEUserCenterViewActivity activity) {
        DiyDialog dialog = new DiyDialog(activity, "axe_layout_add_realname");
        activity.findDialogViewByName(dialog, "rl_back").setOnClickListener(new RealNameCancelClickListener(activity, dialog));
        ((TextView) activity.findDialogViewByName(dialog, "tvTitle")).setText(activity.getStringByName("axe_realname"));
        EditText nameText = (EditText) activity.findDialogViewByName(dialog, "et_name");
        activity.findDialogViewByName(dialog, "ll_name_delete").setOnClickListener(new ClearRealNameClickListener(activity, nameText));
        EditText idCardText = (EditText) activity.findDialogViewByName(dialog, "et_idcard");
        activity.findDialogViewByName(dialog, "ll_id_delete").setOnClickListener(new ClearIdCardClickListener(activity, idCardText));
        activity.findDialogViewByName(dialog, "btn_right_now").setOnClickListener(new RealNameSubmitClickListener(activity, nameText, idCardText, dialog));
        dialog.show();
    }

    /**
     * Unlike the other requests, this one sends no token, only the phone and a fixed type value of
     * "3".
     */
    static void sendPhoneCode(AXEUserCenterViewActivity activity, String phone) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("phone", phone);
        params.put("type", "3");
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.sendCodeUrl, postParams, new SendCodeResultCallback(activity));
    }

    /**
     * Returns the value it stores, so a caller can reset the field and use the new count in one
     * expression.
     */
    static int resetCountdown(AXEUserCenterViewActivity activity) {
        activity.countdownSeconds = 60;
        return 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending countdown tick so it cannot run against a destroyed activity and its
        // dialog button.
        handler.removeCallbacks(countdownRunnable);
    }
}
