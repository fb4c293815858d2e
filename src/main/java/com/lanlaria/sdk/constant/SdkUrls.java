/*
 * Holds the backend endpoint URLs, all built during class initialization from the host that
 * resolveHost returns.
 */
package com.lanlaria.sdk.constant;

import com.lanlaria.sdk.core.SDKConfig;

public final class SdkUrls {
    /**
     * Static fields initialize in declaration order, so baseUrl exists before the endpoints that
     * use it. The host, including the debug-mode choice, is fixed when this class is first loaded;
     * later changes to SDKConfig debug mode leave these URLs unchanged.
     */
    private static final String baseUrl = resolveHost() + "/v1/default/";
    public static final String loginUserNameUrl = baseUrl + "LoginUserName";
    public static final String sendCodeUrl = baseUrl + "SendCode";
    public static final String loginPhoneUrl = baseUrl + "LoginPhone";
    public static final String loginGuestUrl = baseUrl + "LoginGuest";
    public static final String registerUrl = baseUrl + "register";
    public static final String forgetPwdUrl = baseUrl + "ForgetPwd";
    public static final String wxPayUrl = baseUrl + "WxPay";
    public static final String orderAliPayUrl = baseUrl + "OrderAliPay";
    public static final String changePwdUrl = baseUrl + "ChangePwd";
    public static final String loginThirdUrl = baseUrl + "LoginThird";
    public static final String bindAccountUrl = baseUrl + "BindAccount";
    public static final String personalUrl = baseUrl + "Personal";
    public static final String checkCertificationUrl = baseUrl + "CheckCertification";
    public static final String certificationUrl = baseUrl + "Certification";
    public static final String bindPhoneUrl = baseUrl + "BindPhone";
    public static final String checkTokenUrl = baseUrl + "CheckToken";
    public static final String protocolUrl = resolveHost() + "/doc/protocol.html";

    /**
     * Without the property, debug mode selects the plain HTTP host and non-debug mode the HTTPS
     * host.
     */
    private static String resolveHost(){
        // The system property lanlaria.host points every backend call at another server.
        return System.getProperty("lanlaria.host", SDKConfig.getInstance().isDebugMode() ? "http://203.0.113.10" : "https://api.example");
    }
}
