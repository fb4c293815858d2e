/*
 * Sends Volley POST and GET string requests through the SDK's shared request queue, showing a
 * loading dialog while each runs and dismissing it in both the success and the error listener.
 * POST reads an int "code" from the JSON reply, shows a toast through httpResult for known nonzero
 * codes, then passes code and body to the callback. GET passes 0 and the raw body without parsing
 * it. Network errors reach the callback as -1 on both paths, and post also toasts a check-network
 * message.
 */
package com.lanlaria.sdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.util.LogUtil;
import com.lanlaria.sdk.util.NameConfig;
import com.lanlaria.sdk.util.ToastUtils;
import com.lanlaria.sdk.view.LoadingDialog;

import java.util.Map;

import org.json.JSONObject;

public class AEXHttp {

    /**
     * POST请求
     *
     * @param context  上下文
     * @param tipMesg  正在加载时显示的文字信息
     * @param reqUrl   请求路径信息
     * @param params   String形式的参数键值对
     * @param callBack 请求结果的回调
     */
    public static void post(final Context context, String tipMesg, String reqUrl, final Map<String, String> params, final GameHttpCallBack callBack) {

        // The dialog can be dismissed with the back key but not by touching outside it.
        final LoadingDialog dialog = new LoadingDialog(context, tipMesg);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // params must be non-null, because its toString is called here before the request is
        // built.
        LogUtil.e("param:" + params.toString());
        LogUtil.e("request url:" + reqUrl);
        new JSONObject(params);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("==post = " + response);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // resultCode stays -1 for an empty body, unparseable JSON, or a missing or non-int "code".
                int resultCode = -1;
                if (response != null && !TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        resultCode = jsonObject.getInt("code");
                    } catch (Exception e) {

                    }
                }
                // Code 0 counts as success and shows nothing; for example {"code":20003} toasts
                // the account-exists message and still reaches the callback with 20003 and the
                // body.
                if (resultCode != 0) {
                    httpResult(context, resultCode);
                }
                // If the callback throws, or response is null, the callback is called a second
                // time with -1 and an empty string; an exception from that second call is only
                // printed.
                try {
                    callBack.callBack(resultCode, response.toString());
                } catch (Exception e) {
                    try {
                        callBack.callBack(-1, "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtil.e("error: failInfo = " + error.toString());
                // This network toast appears for every Volley error, timeouts included.
                ToastUtils.alwaysShortShow(context, context.getString(NameConfig.getStringResources(context, "check_network")));
                // Here the callback gets -1 and an empty string, and anything it throws is
                // swallowed.
                if (callBack != null) {
                    try {
                        callBack.callBack(-1, "");
                    } catch (Exception e) {

                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Ten-second timeout with one retry; with Volley's default backoff multiplier of 1 the
        // retry waits 20 seconds, so a dead server is reported after about 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 将请求对象添加到请求队列里面
        AXEGameSDK.getInstance().addRequest(stringRequest);
    }


    /**
     * GET请求
     *
     * @param context  上下文
     * @param tipMsg   正在加载时显示的文字
     * @param reqUrl   请求路径
     * @param callBack 请求结果的回调
     */
    public static void get(final Context context, String tipMsg, String reqUrl, final GameHttpCallBack callBack) {
        final LoadingDialog dialog = new LoadingDialog(context, tipMsg);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, reqUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("==post = " + response);
                // Unlike post, get dismisses the dialog without a null check and never calls
                // httpResult.
                dialog.dismiss();
                if (callBack != null) {
                    try {
                        // Every delivered GET response reports 0 whatever its body holds, so
                        // callers must inspect the body themselves.
                        callBack.callBack(0, response);
                    } catch (Exception e) {
                        try {
                            // A throwing callback is called again with -1 and null, where post
                            // passes an empty string.
                            callBack.callBack(-1, null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (callBack != null) {
                    try {
                        // Network failures give -1 and a fixed Chinese error text as the result,
                        // with no toast.
                        callBack.callBack(-1, "网络错误");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Same timeout and retry as post: 10 seconds, one retry and about 30 seconds in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AXEGameSDK.getInstance().addRequest(stringRequest);
    }


    // ==========================↓ 自定义的错误码信息 ↓==========================

    /**
     * Http请求的返回码判断
     *
     * @param ctx        上下文
     * @param resultCode int返回码
     */
    private static void httpResult(Context ctx, int resultCode) {
        // Only post calls this, and only for nonzero codes; -1 here covers an empty reply, invalid
        // JSON or a missing "code".
        LogUtil.e("Request fail!,reason : " + resultCode);
        switch (resultCode) {
            //调用返回失败
            case -1:
                ToastUtils.alwaysShortShow(ctx, "请求异常");
                break;
            //请求参数异常
            case 10001:
                ToastUtils.alwaysShortShow(ctx, "请求参数异常");
                break;
            //验签失败
            case 10002:
                ToastUtils.alwaysShortShow(ctx, "签名验证失败");
                break;
            //登录状态失效
            case 10003:
            // 10003 falls through, so both codes show the same login-expired toast.
            case 10004:
                ToastUtils.alwaysShortShow(ctx, "登录状态失效");
                break;
            //用户名长度不合法
            case 20001:
                ToastUtils.alwaysShortShow(ctx, "用户名长度在8~16位");
                break;
            //用户密码长度不合法
            case 20002:
                ToastUtils.alwaysShortShow(ctx, "用户密码长度在8~16位");
                break;
            //该账号已存在
            case 20003:
                ToastUtils.alwaysShortShow(ctx, "该账号已存在");
                break;
            //账号未注册
            case 20004:
                ToastUtils.alwaysShortShow(ctx, "账号未注册");
                break;
            //该密码错误
            case 20005:
                ToastUtils.alwaysShortShow(ctx, "用户密码错误");
                break;
            //手机号不合法
            case 20006:
                ToastUtils.alwaysShortShow(ctx, "手机号不合法");
                break;
            //验证码错误
            case 20007:
                ToastUtils.alwaysShortShow(ctx, "验证码错误");
                break;
            //验证码已失效
            case 20008:
                ToastUtils.alwaysShortShow(ctx, "验证码已失效");
                break;
            //该手机号未注册
            case 20009:
                ToastUtils.alwaysShortShow(ctx, "该手机号未注册");
                break;
            //该手机号未绑定账号
            case 20010:
                ToastUtils.alwaysShortShow(ctx, "该手机号未绑定账号");
                break;
            //您已经绑定过账号
            case 20011:
                ToastUtils.alwaysShortShow(ctx, "您已经绑定过账号");
                break;
            //身份证号码不合法
            case 30001:
                ToastUtils.alwaysShortShow(ctx, "身份证号码不合法");
                break;
            //该手机号已注册或已绑定
            case 30002:
                ToastUtils.alwaysShortShow(ctx, "该手机号已注册或已绑定");
                break;
            //未找到该游戏
            case 40001:
                ToastUtils.alwaysShortShow(ctx, "未找到该游戏");
                break;
            // Codes not listed, such as 50000, leave only the log line above and show no toast.
            default:
                break;
        }
    }
}
