/*
 * Shared base for the channel SDK glue, and initBaseSDK must run first because it loads configData
 * from ProxyApplication, sets debug mode and builds the loading dialog, while getGameUser and
 * getOrderId read configData with no null check. Each request puts its fields in a key-sorted
 * TreeMap and posts them to a host chosen by getHost as a Base64 JSON "str" plus an MD5 "sign"
 * keyed with the app key. A successful login fills gameUser and sets isLogined, and getOrderId
 * checks that flag before it asks the server for an order id.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.http.AEXGameHttpCallback;
import com.lanlaria.mixsdk.http.HttpManager;
import com.lanlaria.mixsdk.tool.SDKTools;
import com.lanlaria.mixsdk.view.AEXLoadingDialog;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.ParamKeyComparator;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class BaseProxySDK {
    protected static Object lock = new Object();
    public boolean isLogined = false;
    public boolean isInited = false;
    public User gameUser = null;
    /**
     * Starts true, so Log prints and getHost picks the debug host until initBaseSDK reads the
     * configured value.
     */
    public boolean isDebug = true;
    private AEXLoadingDialog loadingDialog;
    public SDKConfigData configData;

    private static final String DEBUG_HOST = "https://203.0.113.10/v1/Juhe/";
    private static final String RELEASE_HOST = "https://sdk.example/v1/Juhe/";
    /*******初始化**********/
    protected void initBaseSDK(Activity context){
        ProxyApplication application = ProxyApplication.getInstance();
        configData = application.getSDKConfigData();
        // With no config, isDebug stays true and loadingDialog stays null, so showLoading and
        // hideLoading then do nothing.
        if(configData==null) Log("获取config配置文件失败");
        else{
            isDebug = configData.getBoolean("isDebug");
            Log("===是否测试平台===" + isDebug);
            Log("配置信息:"+configData.toString());
            loadingDialog =new AEXLoadingDialog(context);
        }
    }

    protected void showLoading(String msg){
        if(loadingDialog!=null){
            loadingDialog.setMessage(msg);
            // Showing is skipped when the dialog is already visible, so repeated calls only
            // replace the message.
            if(!loadingDialog.isShowing()) loadingDialog.showDialog();
        }
    }

    protected void hideLoading(){
        if(loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public boolean isLogined() {
        return isLogined;
    }

    public boolean isInited() {
        return isInited;
    }

    public User getUser() {
        return gameUser;
    }

    protected void getGameUser(String extension, final OnAccountCallBack callBack) {
        showLoading("同步中...");
        String appid = configData.getString("axe_appid");
        // The TreeMap keeps keys in the order ParamKeyComparator defines, so the JSON in str and
        // the string hashed for sign both follow one fixed key order.
        Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
        //渠道号
        params.put("channelId", configData.getString("channelid"));
        //ext透传字段
        params.put("ext", extension);
        //参数
        Map<String, String> par = new HashMap<>();
        par.put("appid", appid);
        par.put("str", getStr(params));
        par.put("sign", getSign(params));
        Log("获取账号信息参数： " + par.toString());
        // The HTTP call uses the Activity stored by ProxySDK.init, so that must have run before a
        // login sync.
        HttpManager.post(ProxySDK.getInstance().getContext(), getHost() + "Login", par, new AEXGameHttpCallback() {
            @Override
            public void callBack(int code, String content) throws Exception {
                hideLoading();
                // Code 0 means the request succeeded, yet a body that SDKTools.parseUser cannot
                // turn into a User still fails and clears isLogined; a non-zero code leaves
                // gameUser and isLogined as they were.
                if(code==0){
                    gameUser = SDKTools.parseUser(content);
                    if(gameUser==null){
                        isLogined=false;
                        if(callBack!=null) callBack.onFailure();
                    }else{
                        isLogined=true;
                        Log("用户信息 = "+ gameUser.toString());
                        if(callBack!=null) callBack.onSuccess();
                    }
                }else{
                    if(callBack!=null) callBack.onFailure();
                }
            }
        });
    }

    /**
     * Base64.DEFAULT wraps the output with line breaks every 76 characters and ends it with a
     * newline, and getBytes uses the platform default charset.
     */
    protected String getStr(Map<String, String> params) {
        String str = SDKTools.map2Json(params);
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * For app key K and built sign string P the result is the MD5 of K + P + K, so client and
     * server must share the same key and key order.
     */
    protected String getSign(Map<String, String> params) {
        String signParams = SDKTools.buildSignParams(params);
        String appkey = configData.getString("axe_appkey");
        String conString = appkey + signParams + appkey;
        return DeviceUtils.md5(conString.getBytes());
    }

    protected void getOrderId(Activity context, final PayParams payParams, final OnOrderCallBack callBack) {
        // Both failed checks report code 121 to the game through ProxySDK.onCallBack and send no
        // request.
        if (!isLogined) {
            ProxySDK.getInstance().onCallBack(121, "====未登录账号===!");
        } else if (!SDKTools.isNetworkAvailable(context)) {
            ProxySDK.getInstance().onCallBack(121, "====网络异常===!");
        } else {
            showLoading("获取订单中...");
            Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
            params.put("sid", payParams.getServerId());//服务器id
            params.put("uid", payParams.getUid());//用户id
            params.put("productId", payParams.getProductId());//商品id
            params.put("productName", payParams.getProductName());//商品名称
            params.put("productDesc", payParams.getProductDesc());//商品描述
            params.put("channelId", configData.getString("channelid"));//渠道号
            params.put("level", String.valueOf(payParams.getRoleLevel()));//玩家等级
            params.put("roleId", payParams.getRoleId());//角色id
            params.put("roleName",payParams.getRoleName());
            params.put("money", String.valueOf(payParams.getPrice()));//支付金额
            params.put("ext", payParams.getExtension());//ext透传字段
            // Depends on gameUser from a successful getGameUser, which is the only shown place
            // that sets isLogined to true.
            params.put("third_uid",gameUser.getUserId());
            Log("===param = " + params.toString());
            String appid = configData.getString("axe_appid");
            Map<String, String> par = new HashMap<String, String>();
            par.put("appid", appid);
            par.put("str", getStr(params));
            par.put("sign", getSign(params));
            Log("获取订单参数： " + par.toString());
            HttpManager.post(ProxySDK.getInstance().getContext(), getHost() + "OrderThird", par,
                    new AEXGameHttpCallback() {
                        @Override
                        public void callBack(int code, String content) throws Exception {
                            Log("===content = " + content);
                            hideLoading();
                            if (code == 0) {
                                try {
                                    // A missing data object or orderSn key throws here, and the
                                    // catch reports code 121 with a null message instead of
                                    // calling the order callback.
                                    String orderId=new JSONObject(content).optJSONObject("data").getString("orderSn");
                                    if(callBack!=null) callBack.onOrderCallBack(orderId,content);
                                } catch (Exception e) {
                                    ProxySDK.getInstance().onCallBack(121, null);
                                }
                            } else {
                                // A non-zero code passes the raw response body to the game as the
                                // message, still under code 121.
                                ProxySDK.getInstance().onCallBack(121, content);
                            }
                        }
                    });
        }
    }

    /**
     * Receives the parsed order id together with the full response body it came from.
     */
    protected interface OnOrderCallBack {
         void onOrderCallBack(String orderId, String content);
    }

    public interface OnAccountCallBack{
        void onFailure();
        void onSuccess();
    }

    /*****功能**********/
    protected void Log(String text) {
        // Output appears only in debug mode, and every message is logged at error level under the
        // tag "sdk".
        if (isDebug) {
            Log.e("sdk", text);
        }
    }

    protected String getHost(){
        // A set system property overrides both built-in hosts, with "/v1/Juhe/" appended directly
        // to its value.
        String host = System.getProperty("lanlaria.host");
        return host != null ? host + "/v1/Juhe/" : (isDebug?DEBUG_HOST:RELEASE_HOST);
    }
}
