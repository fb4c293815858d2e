package com.lanlaria.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanlaria.sdk.constant.ParamKeyComparator;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SDKDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
    private Activity activity;
    private int code;
    private String body;

    @BeforeClass
    public static void startServer() {
        // The server starts once for the whole class; each test only re-inits the SDK on a fresh
        // activity.
        StandInServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AXEGameSDK.getInstance().init(activity, "10001", "4f6a2c9e8b7d1a3c5e0f");
    }

    // Sends the form the SDK screens build (appid, str, sign) and waits for the answer.
    private void send(String url, Map<String, String> params, String sign) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("appid", SDKDelegate.getAppId());
        form.put("str", BaseViewActivity.encodeParams(params));
        // A null sign means the correct one is computed; a given sign is sent as it is, to test
        // rejection.
        form.put("sign", sign != null ? sign : BaseViewActivity.signParams(params));
        // body is reset so the loop waits for this request's answer, not the previous one.
        body = null;
        RequestHelper.sendParamRequest(activity, "", url, form, (status, value) -> {
            code = status;
            body = value;
        });
        // Waits up to about 10 s (500 rounds of 20 ms), running main-looper tasks each round so
        // the callback can run.
        for (int i = 0; i < 500 && body == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Whatever the outcome, the loading dialog must be gone once the callback has run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Map<String, String> account(String username) {
        // A TreeMap with ParamKeyComparator fixes the key order in which encodeParams and
        // signParams see the parameters.
        Map<String, String> params = new TreeMap<>(new ParamKeyComparator());
        params.put("username", username);
        params.put("userpwd", "pass1234");
        params.put("channelid", "10001");
        return params;
    }

    @Test
    public void answerReachesCallbackAndErrorCodeShowsToast() throws Exception {
        // The name is the nanosecond clock modulo 10^8, so the first registration is new on each
        // run. A second registration with the same name must be refused with 20003, and the
        // server's message is shown as a toast.
        String username = "u" + System.nanoTime() % 100000000;
        send(SdkUrls.registerUrl, account(username), null);
        assertEquals(0, code);
        assertEquals(username, new JSONObject(body).getJSONObject("data").getString("username"));
        assertTrue(new JSONObject(body).getJSONObject("data").getString("token").length() > 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        send(SdkUrls.registerUrl, account(username), null);
        assertEquals(20003, code);
        assertEquals(20003, new JSONObject(body).getInt("code"));
        assertEquals("该账号已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badSignShowsToast() throws Exception {
        // A fixed wrong sign is refused with 10002, and the matching message is shown as a toast.
        send(SdkUrls.registerUrl, account("signcheck"), "0123456789abcdef0123456789abcdef");
        assertEquals(10002, code);
        assertEquals("签名验证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerReportsMinusOne() throws Exception {
        // Port 1 on localhost accepts no connection, so the request fails with -1 and the
        // network-failure toast.
        send("http://127.0.0.1:1/v1/default/register", account("offline"), null);
        assertEquals(-1, code);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
