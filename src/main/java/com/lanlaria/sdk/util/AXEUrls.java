/*
 * Builds the full server URL for each SDK endpoint as a public constant. The host comes from the
 * lanlaria.host system property when it is set, and otherwise from SDKConfig's debug mode. It is
 * read once, when the class is first initialized, so debug mode or the property must be set before
 * any of these constants is first touched; later changes have no effect.
 */
package com.lanlaria.sdk.util;

import com.lanlaria.sdk.core.SDKConfig;

public class AXEUrls {

	/**
	 * 测试服务器
	 */
	public static final String DEBUG_HOST = "http://203.0.113.10";

	/**
	 * 正式服务器
	 */
	public static final String RELEASE_HOST = "https://sdk.example";
	
	/**
	 * 获取服务器地址
	 */
	private static String getHost() {
		SDKConfig sdkConfig = SDKConfig.getInstance();
		// With the property unset and debug mode on, LoginPhone becomes DEBUG_HOST +
		// "/v1/default/LoginPhone".
		return System.getProperty("lanlaria.host", sdkConfig.isDebugMode() ? DEBUG_HOST : RELEASE_HOST);
	}

	/**
	 * Every endpoint below is this prefix plus its path name; RegProtocol uses the host without
	 * the prefix.
	 */
	private static final String DOMAIN_URL = getHost() + "/v1/default/";

	/**
	 * 用户名登录
	 */
	public static final String LoginUserName = DOMAIN_URL+"LoginUserName";

	/**
	 * 发送验证码
	 */
	public static final String SendCode= DOMAIN_URL+"SendCode";

	/**
	 * 手机注册登录
	 */
	public static final String LoginPhone = DOMAIN_URL+"LoginPhone";

	/**
	 * 游客登录
	 */
	public static final String LoginGuest = DOMAIN_URL+"LoginGuest";

	/**
	 * 注册接口
	 */
	public static final String register = DOMAIN_URL+"register";
	/**
	 * 忘记密码
	 */
	public static final String ForgetPwd = DOMAIN_URL+"ForgetPwd";
	/**
	 * 微信生成订单
	 */
	public static final String WxPay = DOMAIN_URL+"WxPay";
	/**
	 * 支付宝生成订单
	 */
	public static final String OrderAliPay = DOMAIN_URL+"OrderAliPay";
	/**
	 * 修改密码
	 */
	public static final String ChangePwd = DOMAIN_URL+"ChangePwd";

	/**
	 * 第三方登录
	 */
	public static final String LoginThird = DOMAIN_URL+"LoginThird";

	/**
	 * 绑定账号
	 */
	public static final String BindAccount = DOMAIN_URL+"BindAccount";
	public static final String Personal = DOMAIN_URL+"Personal";
	/**
	 * 查询实名认证
	 */
	public static final String CheckCertification = DOMAIN_URL+"CheckCertification";
	/**
	 * 实名认证
	 */
	public static final String Certification = DOMAIN_URL+"Certification";
	/**
	 * 绑定手机
	 */
	public static final String BindPhone = DOMAIN_URL+"BindPhone";

	/**
	 * 检查Token值是否过期
	 */
	public static final String CheckToken = DOMAIN_URL+"CheckToken";

	/**
	 * 注册协议
	 */
	public static final String RegProtocol= getHost() + "/doc/protocol.html";
}
