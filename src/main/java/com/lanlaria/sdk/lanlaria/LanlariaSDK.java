/*
 * Adapts AXEGameSDK login and payment to the ProxySDK framework through a lazily created
 * singleton. initSDK registers activityCallback. Its onCreate configures and initializes
 * AXEGameSDK and marks the SDK ready. login, pay and logout then delegate to AXEGameSDK, whose
 * results arrive in listener and go on to ProxySDK as numeric callback codes. The login flag and
 * current User live in inherited fields, set by those callbacks and by exit.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lanlaria.mixsdk.BaseProxySDK;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.lanlaria.mixsdk.tool.SDKTools;
import com.lanlaria.sdk.bean.PayCode;
import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKConfig;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEOrientation;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.model.PayBuilder;

public class LanlariaSDK extends BaseProxySDK {

    private static LanlariaSDK instance = null;
    private static Object lock = new Object();

    private LanlariaSDK() {

    }

    /**
     * Double-checked locking on lock creates the instance on first use, so every caller shares one
     * adapter.
     */
    public static LanlariaSDK getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new LanlariaSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Only registers lifecycle handling; AXEGameSDK itself is initialized later, in
     * activityCallback.onCreate.
     */
    public void initSDK(Activity context) {
        super.initBaseSDK(context);
        ProxySDK.getInstance().setActivityCallback(activityCallback);
    }

    /**
     * SDK回调:登录、注销、支付结果
     */
    private CallbackListener listener =  new CallbackListener() {


        @Override
        public void onLoginResult(AXEAccount result) {
            isLogined = true;
            gameUser = new User();
            // userId and open_id both take the account's open_id; channelId comes from the config
            // key channelid, the same value pay sends. The finished User is reported with code
            // 102.
            gameUser.setToken(result.getToken());
            gameUser.setOpen_id(result.getOpen_id());
            gameUser.setUserId(result.getOpen_id());
            gameUser.setUserName(result.getUsername());
            String channelId = configData.getString("channelid");
            gameUser.setChannelId(channelId);
            Log.e("tag", "User=" + gameUser.toString());
            ProxySDK.getInstance().onCallBack(102, gameUser);
        }

        @Override
        public void onLoginCancel() {
            isLogined = false;
            ProxySDK.getInstance().onCallBack(104, null);
        }

        @Override
        public void onLogout() {
            isLogined = false;
            ProxySDK.getInstance().onCallBack(106, null);
        }

        @Override
        public void onPayResult(int code, String msg) {
            // Success, cancel and failure map to codes 120, 122 and 121; any other code is dropped
            // without a callback.
            switch (code) {
                case PayCode.CODE_PAY_SUCCESS:
                    ProxySDK.getInstance().onCallBack(120, msg);
                    break;
                case PayCode.CODE_PAY_CANCEL:
                    ProxySDK.getInstance().onCallBack(122, msg);
                    break;
                case PayCode.CODE_PAY_FAIL:
                    ProxySDK.getInstance().onCallBack(121, msg);
                    break;
                default:
                    break;
            }
        }
    };

    private IActivityListener activityCallback = new IActivityListener() {
        @Override
        public void onCreate(Activity context) {
            //初始化sdk
            SDKConfig.getInstance().setDebugMode(isDebug);
            // Debug mode, the callback listener and orientation are set before init, so init runs
            // with them. Debug mode also has to be set before anything loads SdkUrls, which reads
            // it only once.
            AXEGameSDK.getInstance().enableFloatView(true);
            AXEGameSDK.getInstance().setCallbackListener(listener);
            SDKConfig.getInstance().setOrientation(ProxySDK.getInstance().getOrientation() == ScreenOrientation.LANDSCAPE ? AXEOrientation.LANDSCAPE : AXEOrientation.PORTRAIT);
            AXEGameSDK.getInstance().init(context, configData.getString("axe_appid"), configData.getString("axe_appkey"));
            // isInited gates login, and code 100 tells ProxySDK that initialization finished.
            isInited = true;
            ProxySDK.getInstance().onCallBack(100, null);
        }

        @Override
        public void onStart(Activity activity) {

        }

        @Override
        public void onPause(Activity activity) {
            AXEGameSDK.getInstance().onPause();
        }

        @Override
        public void onResume(Activity activity) {
            AXEGameSDK.getInstance().onResume();
        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onBackPressed(Activity activity) {

        }

        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void onStop(Activity activity) {

        }

        @Override
        public void onDestroy(Activity activity) {
            AXEGameSDK.getInstance().onDestory();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }
    };

    /**
     * 登录
     *
     * @param context
     */
    public void login(Activity context) {
        // Does nothing, and sends no callback, if onCreate has not run yet or the network is
        // unavailable.
        if (isInited && SDKTools.isNetworkAvailable(context)) {
            AXEGameSDK.getInstance().login(context);
        }
    }


    /**
     * 支付逻辑
     *
     * @param activity
     * @param data
     */
    public void pay(Activity activity, PayParams data) {
        String uid = data.getUid();
        // With no uid in the params, the logged-in user's open_id is used; this class assigns
        // gameUser only in onLoginResult, so this path needs an earlier successful login.
        if (TextUtils.isEmpty(uid)) {
            uid = gameUser.getOpen_id();
        }
        AXEPayParams payParams = new PayBuilder().money(data.getPrice()).level(data.getRoleLevel())
                .productid(data.getProductId()).productName(data.getProductName())
                .channelid(configData.getString("channelid")).sid(data.getServerId()).uid(uid)
                .roleId(data.getRoleId()).roleName(data.getRoleName()).otherParam(data.getExtension()).build();
        AXEGameSDK.getInstance().pay(activity, payParams);
    }

    public void exit(Activity activity) {
        // Confirm clears the login flag and reports 111; cancel reports 112. AXEGameSDK is not
        // told about the exit here.
        DialogHelper.showDialog(activity, "确定退出游戏吗?", "取消", "确定", new DialogHelper.OnDialogListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                ProxySDK.getInstance().onCallBack(112, "退出取消");
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                isLogined = false;
                ProxySDK.getInstance().onCallBack(111, "退出游戏");
            }
        });
    }

    public void logout(Activity activity) {
        // The login flag is cleared only when AXEGameSDK answers through listener.onLogout, which
        // reports 106.
        AXEGameSDK.getInstance().loginout(activity);
    }

}
