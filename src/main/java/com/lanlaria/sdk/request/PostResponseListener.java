/*
 * Handles a successful POST from RequestHelper.sendParamRequest by reading a JSON body with code
 * and message fields. status and msg start as a generic failure, and a parseable body replaces
 * both. A nonzero status shows a toast chosen by the switch, falling back to the server's message
 * for codes it does not list. The callback then receives the status with the raw body, or -1 with
 * an empty string if that first call throws.
 */
package com.lanlaria.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.widget.RequestLoadingDialog;

import org.json.JSONObject;

final class PostResponseListener implements Response.Listener<String> {
	public PostResponseListener(RequestLoadingDialog loadingDialog, final Context context, final ResultCallback callback) {
		this.dialog = loadingDialog;
		this.context = context;
		this.callback = callback;
	}
	
	final RequestLoadingDialog dialog;
	final Context context;
	final ResultCallback callback;
	
	@Override
	public final void onResponse(String response) {
		SdkLogger.logError("==post = "+ response);
		if (dialog != null) {
			dialog.dismiss();
		}
		// These defaults stay in place when the body is null, empty or not valid JSON, so such
		// replies arrive as -1.
		int status = -1;
		String msg = "请求异常";
		if (response != null && !TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt returns 0 when code is absent or not numeric, so valid JSON without a
				// code counts as success.
				status = json.optInt("code");
				// optString returns an empty string when message is absent, so the default branch
				// can show an empty toast.
				msg = json.optString("message");
			} catch (Exception e) {
			}
		}
		if (status != 0) {
			SdkLogger.logError("Request fail!,reason : " + status);
			// Example: the body {"code":20005,"message":"x"} shows the fixed text for 20005 rather
			// than x, and the callback still gets 20005.
			switch (status) {
			case -1:
				// 请求异常
				showToast("请求异常");
				break;
			case 10001:
				// 请求参数异常
				showToast("请求参数异常");
				break;
			case 10002:
				// 签名验证失败
				showToast("签名验证失败");
				break;
			case 10003:
				showToast("登录状态失效");
				break;
			case 10004:
				showToast("登录状态失效");
				break;
			case 20001:
				showToast("用户名长度在8~16位");
				break;
			case 20002:
				showToast("用户密码长度在8~16位");
				break;
			case 20003:
				showToast("该账号已存在");
				break;
			case 20004:
				showToast("账号未注册");
				break;
			case 20005:
				showToast("用户密码错误");
				break;

			case 20006:
				showToast("手机号不合法");
				break;
			case 20007:
				showToast("验证码错误");
				break;
			case 20008:
				// 验证码失效
				showToast("验证码已失效");
				break;
			case 20009:
				// 该手机号未注册
				showToast("该手机号未注册");
				break;
			case 20010:
				// 该手机号未绑定账号
				showToast("该手机号未绑定账号");
				break;
			case 20011:
				// 您已经绑定过账号
				showToast("您已经绑定过账号");
				break;
			case 30001:
				// 身份证号码不合法
				showToast("身份证号码不合法");
				break;
			case 30002:
				// 该手机号已注册或已绑定
				showToast("该手机号已注册或已绑定");
				break;
			case 40001:
				// 未找到该游戏
				showToast("未找到该游戏");
				break;
			// Codes not listed, such as 50000, show the server's own message.
			default:
				showToast(msg);
				break;
			}
		}
		// A nonzero status is passed on unchanged, so callers must check it; a null response makes
		// toString throw, which leads to the fallback call with -1.
		try {
			callback.onResult(status, response.toString());
		} catch (Exception e) {
			try {
				callback.onResult(-1, "");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	// 统一提示
    private void showToast(String msg) {
            DeviceUtils.showToast(context, msg);
    }
}
