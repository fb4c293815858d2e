/*
 * Checks that both WXCallbackActivity classes turn WeChat replies into broadcasts inside the app.
 * relay packs a reply into a bundle and sends it with the WeChat SDK's MMessageActV2, which starts
 * the callback activity through the application. It builds that activity from the started intent,
 * asserts that it finishes at once and sent exactly one broadcast restricted to the app's own
 * package, and returns that broadcast. relaysPayAndAuth runs a pay reply and an auth reply through
 * one callback class and checks each broadcast's action and extras.
 */
package com.lanlaria.sdk.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackRelayTest {

    // Delivers a WeChat reply the way the WeChat app does (the SDK's own message intent) and
    // gives the broadcast the activity relays.
    private static Intent relay(Class<? extends Activity> callback, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = callback.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // create runs onCreate, which handles the intent carrying the reply.
        Activity activity = Robolectric.buildActivity(callback, shadowOf(app).getNextStartedActivity()).create().get();
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly one broadcast per reply, so callers must clear earlier broadcasts between
        // relays.
        assertEquals(1, sent.size());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        return sent.get(0);
    }

    private static void relaysPayAndAuth(Class<? extends Activity> callback) {
        PayResp pay = new PayResp();
        // -2 differs from the default of 0 given to getIntExtra below, so the check proves the
        // extra was set.
        pay.errCode = -2;
        Intent paid = relay(callback, pay);
        assertEquals("com.lanlaria.sdk.action.wxpay", paid.getAction());
        assertEquals(-2, paid.getIntExtra("code", 0));

        // Without this the second relay would see two broadcasts and fail its count of 1.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "wxcode";
        Intent authed = relay(callback, auth);
        assertEquals("com.lanlaria.sdk.action.wxauth", authed.getAction());
        // The default of -1 makes sure the 0 comes from the extra.
        assertEquals(0, authed.getIntExtra("code", -1));
        assertEquals("wxcode", authed.getStringExtra("authcode"));
    }

    @Test
    public void wechatCallbackRelaysRepliesAsBroadcasts() {
        relaysPayAndAuth(WXCallbackActivity.class);
    }

    @Test
    public void wxapiCallbackRelaysRepliesAsBroadcasts() {
        // The second callback class must relay exactly as the first does.
        relaysPayAndAuth(com.lanlaria.sdk.wxapi.WXCallbackActivity.class);
    }
}
