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
import com.lanlaria.sdk.widget.CustomDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEUserCenterViewActivity extends BaseViewActivity {

    @Override
    protected final void initViews() {
        loadUserInfo();
    }

    Handler handler = new Handler();

    Button codeButton;

    int countdownSeconds = 60;

    Runnable countdownRunnable = new SendCodeCountdownRunnable(this);

    static void modifyPassword(AXEUserCenterViewActivity activity, String password, CustomDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("openid", SDKDelegate.getToken());
        params.put("", password);
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.modifyPasswordUrl, postParams,
                new ModifyPasswordCallback(activity, dialog));
    }

    static void showUserCenter(AXEUserCenterViewActivity activity, String username, String phone, int userType) {
        activity.rootLayout.removeAllViews();
        View view = activity.inflateLayout("axe_layout_dialog_user_center");
        activity.findViewByName(view, "ivBack").setOnClickListener(new UserCenterBackClickListener(activity));
        TextView usernameView = (TextView) activity.findViewByName(view, "tv_username");
        if (!isEmpty(username)) {
            usernameView.setText(username);
        } else {
            AXEAccountType accountType = SDKDelegate.getAccount().accountType;
            if (accountType == AXEAccountType.TYPE_ACCOUNT_QQ) {
                usernameView.setText("");
            } else if (accountType == AXEAccountType.TYPE_ACCOUNT_WEIXIN) {
                usernameView.setText("");
            } else {
                usernameView.setText(SDKDelegate.getAccount().getUsername());
            }
        }
        LinearLayout bindAccountLayout = (LinearLayout) activity.findViewByName(view, "ll_bind_account");
        LinearLayout bindPhoneLayout = (LinearLayout) activity.findViewByName(view, "ll_bind_phone");
        LinearLayout modifyPasswordLayout = (LinearLayout) activity.findViewByName(view, "ll_modify_password");
        LinearLayout realNameLayout = (LinearLayout) activity.findViewByName(view, "ll_real_name");
        TextView bindPhoneView = (TextView) activity.findViewByName(view, "tvBindPhone");
        if (userType == 1) {
            bindAccountLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            modifyPasswordLayout.setVisibility(View.VISIBLE);
            realNameLayout.setVisibility(View.VISIBLE);
        } else if (isEmpty(username)) {
            bindAccountLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            modifyPasswordLayout.setVisibility(View.GONE);
            realNameLayout.setVisibility(View.VISIBLE);
        } else {
            bindAccountLayout.setVisibility(View.GONE);
            realNameLayout.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.VISIBLE);
            bindPhoneView.setText(activity.getStringByName(isEmpty(phone) ? "axe_usercenter_bind_phone" : "axe_usercenter_binded"));
        }
        realNameLayout.setOnClickListener(new RealNameClickListener(activity));
        modifyPasswordLayout.setOnClickListener(new ModifyPasswordClickListener(activity));
        bindPhoneLayout.setOnClickListener(new BindPhoneClickListener(activity, phone));
        bindAccountLayout.setOnClickListener(new BindAccountClickListener(activity));
        activity.addCenteredView(view);
    }

    static void submitRealName(AXEUserCenterViewActivity activity, String name, String idCard, CustomDialog dialog) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("openid", SDKDelegate.getToken());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.realNameUrl, postParams,
                new RealNameCallback(activity, dialog));
    }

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

    static void bindPhone(AXEUserCenterViewActivity activity, String phone, String code, CustomDialog dialog) {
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
                new BindPhoneCallback(activity, dialog));
    }

    static void queryAccountInfo(AXEUserCenterViewActivity activity) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("openid", SDKDelegate.getToken());
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.accountInfoUrl, postParams, new AccountInfoCallback(activity));
    }

    static void bindAccount(AXEUserCenterViewActivity activity, String username, String password, CustomDialog dialog) {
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
                new BindAccountCallback(activity, dialog, username));
    }

    static void showModifyPasswordDialog(AXEUserCenterViewActivity activity) {
        CustomDialog dialog = new CustomDialog(activity, "axe_layout_dialog_modify_pass");
        activity.findViewInDialog(dialog, "rl_back").setOnClickListener(new ModifyPasswordBackClickListener(activity, dialog));
        ((TextView) activity.findViewInDialog(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_modify_password"));
        EditText passwordText = (EditText) activity.findViewInDialog(dialog, "et_new_password");
        ((CheckBox) activity.findViewInDialog(dialog, "cbPassView")).setOnCheckedChangeListener(new NewPasswordToggleListener(activity, passwordText));
        EditText repasswordText = (EditText) activity.findViewInDialog(dialog, "et_new_repassword");
        ((CheckBox) activity.findViewInDialog(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new NewRepasswordToggleListener(activity, repasswordText));
        activity.findViewInDialog(dialog, "btn_right_now").setOnClickListener(new ModifyPasswordSubmitListener(activity, passwordText, repasswordText, dialog));
        dialog.show();
    }

    static void showBindPhoneDialog(AXEUserCenterViewActivity activity) {
        CustomDialog dialog = new CustomDialog(activity, "axe_layout_dialog_bind_phone");
        activity.findViewInDialog(dialog, "rl_back").setOnClickListener(new BindPhoneBackClickListener(activity, dialog));
        ((TextView) activity.findViewInDialog(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_phone"));
        EditText phoneText = (EditText) activity.findViewInDialog(dialog, "et_input_phone");
        activity.findViewInDialog(dialog, "ll_phone_delete").setOnClickListener(new PhoneClearClickListener(activity, phoneText));
        EditText codeText = (EditText) activity.findViewInDialog(dialog, "et_phone_code");
        activity.codeButton = (Button) activity.findViewInDialog(dialog, "btnCode");
        activity.codeButton.setOnClickListener(new SendCodeClickListener(activity, phoneText));
        activity.findViewInDialog(dialog, "btn_bind_now").setOnClickListener(new BindPhoneSubmitListener(activity, phoneText, codeText, dialog));
        dialog.show();
    }

    static void showBindAccountDialog(AXEUserCenterViewActivity activity) {
        CustomDialog dialog = new CustomDialog(activity, "axe_layout_dialog_bind_account");
        activity.findViewInDialog(dialog, "rl_back").setOnClickListener(new BindAccountBackClickListener(activity, dialog));
        ((TextView) activity.findViewInDialog(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_account"));
        EditText accountText = (EditText) activity.findViewInDialog(dialog, "et_account");
        activity.findViewInDialog(dialog, "ll_account_delete").setOnClickListener(new AccountClearClickListener(activity, accountText));
        EditText passwordText = (EditText) activity.findViewInDialog(dialog, "et_password");
        ((CheckBox) activity.findViewInDialog(dialog, "cbPassView")).setOnCheckedChangeListener(new BindPasswordToggleListener(activity, passwordText));
        EditText confirmPasswordText = (EditText) activity.findViewInDialog(dialog, "et_confirm_password");
        ((CheckBox) activity.findViewInDialog(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new BindConfirmPasswordToggleListener(activity, confirmPasswordText));
        activity.findViewInDialog(dialog, "btn_bind").setOnClickListener(new BindAccountSubmitListener(activity, accountText, passwordText, confirmPasswordText, dialog));
        dialog.show();
    }

    static void showRealNameDialog(AXEUserCenterViewActivity activity) {
        CustomDialog dialog = new CustomDialog(activity, "axe_layout_add_realname");
        activity.findViewInDialog(dialog, "rl_back").setOnClickListener(new RealNameBackClickListener(activity, dialog));
        ((TextView) activity.findViewInDialog(dialog, "tvTitle")).setText(activity.getStringByName("axe_realname"));
        EditText nameText = (EditText) activity.findViewInDialog(dialog, "et_name");
        activity.findViewInDialog(dialog, "ll_name_delete").setOnClickListener(new NameClearClickListener(activity, nameText));
        EditText idCardText = (EditText) activity.findViewInDialog(dialog, "et_idcard");
        activity.findViewInDialog(dialog, "ll_id_delete").setOnClickListener(new IdCardClearClickListener(activity, idCardText));
        activity.findViewInDialog(dialog, "btn_right_now").setOnClickListener(new RealNameSubmitListener(activity, nameText, idCardText, dialog));
        dialog.show();
    }

    static void sendPhoneCode(AXEUserCenterViewActivity activity, String phone) {
        Map<String, Object> params = new TreeMap(new ParamKeyComparator());
        params.put("phone", phone);
        params.put("type", "3");
        String appid = SDKDelegate.getAppId();
        Map<String, String> postParams = new HashMap();
        postParams.put("appid", appid);
        postParams.put("str", encodeParams(params));
        postParams.put("sign", signParams(params));
        RequestHelper.sendParamRequest(activity, "", SdkUrls.sendCodeUrl, postParams, new SendCodeCallback(activity));
    }

    static int resetCountdown(AXEUserCenterViewActivity activity) {
        activity.countdownSeconds = 60;
        return 60;
    }
}
