/*
 * Drives the SDK's payment screen under Robolectric. pay() makes the host start an intent, which
 * startPay builds into AXEPayViewActivity; each test then closes the screen or picks a payment
 * row, and checks the code:msg string given to onPayResult. setUp starts a StandInServer,
 * initialises the SDK, and sets a token and an account on SDKDelegate, so payment runs as a
 * signed-in user without the login screen. logged searches Robolectric's captured log for the
 * WeChat SDK's output.
 */
package com.lanlaria.sdk.view;

import static com.lanlaria.sdk.view.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.wechat.WXCallbackActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import in.dormeno.game.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayViewTest {
    /**
     * Each onPayResult call as "code:msg"; in these tests msg is the order's other_param.
     */
    private final List<String> results = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        // The server instance is not kept because no test reads codes from it.
        StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AXEGameSDK.getInstance().init(game, "10001", "4f6a2c9e8b7d1a3c5e0f");
        AXEGameSDK.getInstance().setCallbackListener(new CallbackListener() {
            @Override
            public void onPayResult(int code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        // Sets the login state directly, so pay has a token and account without going through the
        // login screen.
        SDKDelegate.setToken("payer");
        SDKDelegate.setAccount(new AXEAccount("payer", "t1"));
    }

    private AXEPayViewActivity startPay() {
        AXEPayParams params = new AXEPayParams();
        params.sid = "s1";
        params.uid = "u1";
        params.productid = "p60";
        params.productid_name = "60钻石";
        // 600 is shown as "6.00元" below, so the amount is in hundredths.
        params.totalmoney = 600;
        params.level = 12;
        params.roleId = "r1";
        params.roleName = "勇者";
        params.other_param = "order-x";
        AXEGameSDK.getInstance().pay(game, params);
        // The payment screen's intent, taken from the host's started activities.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(AXEPayViewActivity.class, intent).setup().get();
    }

    private static boolean logged(String text) {
        // Entries without a message are skipped before matching.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    @Test
    public void showsProductAndMoneyAndCloseCancels() {
        AXEPayViewActivity pay = startPay();
        assertEquals("60钻石", ((TextView) pay.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("6.00元", ((TextView) pay.findViewById(R.id.tvMoney)).getText().toString());
        pay.findViewById(R.id.rl_back).performClick();
        // Closing reports 1001 with the order's other_param, then finishes.
        assertEquals(List.of("1001:order-x"), results);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatPayOrdersSendsTheRequestAndTheReplyFinishes() throws Exception {
        AXEPayViewActivity pay = startPay();
        pay.findViewById(R.id.ll_pay_by_wechat).performClick();
        // the order reaches the WeChat SDK's sendReq, which stops there: no WeChat app here
        await(() -> logged("sendReq failed for wechat app signature check failed"));
        // The screen waits open for the WeChat reply.
        assertFalse(pay.isFinishing());

        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXCallbackActivity.class).create().get().onResp(resp);
        await(() -> !results.isEmpty());
        // A reply with errCode 0 reports 1000 and closes the screen.
        assertEquals(List.of("1000:order-x"), results);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayOrdersAndTheBillingStandInAnswersUnpaid() throws Exception {
        AXEPayViewActivity pay = startPay();
        pay.findViewById(R.id.ll_pay_by_alipay).performClick();
        await(() -> !results.isEmpty());
        // This row reports 1002 without any further step and finishes.
        assertEquals(List.of("1002:order-x"), results);
        assertTrue(pay.isFinishing());
    }
}
