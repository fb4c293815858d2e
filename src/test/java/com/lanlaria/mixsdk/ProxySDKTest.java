package com.lanlaria.mixsdk;

import static com.lanlaria.sdk.view.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.listener.IApplicationListener;
import com.lanlaria.mixsdk.listener.ISplash;
import com.lanlaria.mixsdk.tool.ComponentFactory;
import com.lanlaria.mixsdk.tool.SDKTools;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.lanlaria.LanlariaSDK;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.lanlaria.sdk.view.AXEPayViewActivity;
import com.lanlaria.sdk.wechat.WXCallbackActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import in.dormeno.game.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProxySDKTest {
    /**
     * codes and results stay parallel, since index i of each comes from the same callback call. So
     * results.get(codes.indexOf(c)) is the payload of the first code c.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback is set before init, so init's own report is recorded as codes.get(0).
        ProxySDK.getInstance().setCallBack((code, obj) -> { codes.add(code); results.add(obj); });
        ProxySDK.getInstance().init(game);
        // Runs the main-looper tasks that init posted, so the ready report is in codes before any
        // test body runs.
        idle();
    }

    /**
     * Runs every task queued on Robolectric's paused main looper; tests call it after each SDK
     * call that posts work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Order parameters shared by the pay and order tests; the price of 6 is what the pay screen's
     * total money must show.
     */
    private static PayParams payParams() {
        PayParams p = new PayParams();
        p.setServerId("s1");
        p.setUid("u1");
        p.setProductId("p6");
        p.setProductName("60钻石");
        p.setProductDesc("钻石");
        p.setRoleLevel(12);
        p.setRoleId("r1");
        p.setRoleName("勇者");
        p.setPrice(6);
        p.setExtension("x");
        return p;
    }

    @Test
    public void initLoadsConfigAndReportsReadyWithChannelComponents() {
        ProxyApplication app = (ProxyApplication) RuntimeEnvironment.getApplication();
        assertEquals("10001", app.getSDKConfigData().getString("axe_appid"));
        // The first code after init is 100, the code PlayerActivity waits for before it logs in.
        assertEquals(100, (int) codes.get(0));
        assertTrue(ProxyUser.getInstance().isInited());
        assertEquals("10001", ProxySDK.getInstance().getChannleID());
        // The channel's components support exit and logout but not switch login.
        assertTrue(ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.exit));
        assertTrue(ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.logout));
        assertFalse(ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.switchLogin));
    }

    @Test
    public void exitDialogAndLogoutReachTheGame() {
        // Exit runs twice, cancelling the first dialog and confirming the second, and then logout
        // runs. Each step adds exactly one code after init's 100, checked in order below.
        ProxyUser.getInstance().exit();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        idle();
        ProxyUser.getInstance().exit();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle();
        ProxyUser.getInstance().logout();
        idle();
        assertEquals(List.of(100, 112, 111, 106), codes);
        assertFalse(ProxyUser.getInstance().isLogined());
    }

    @Test
    public void payOpensThePayScreenWithTheGameParams() {
        // Token and account are set directly, so pay runs as if for a signed-in player without a
        // login round trip.
        SDKDelegate.setToken("t1");
        SDKDelegate.setAccount(new AXEAccount("o1", "t1"));
        ProxyPay.getInstance().pay(payParams());
        idle();
        // Pay starts the pay screen from the game activity; the intent's "param" extra carries the
        // converted parameters.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AXEPayViewActivity.class.getName(), intent.getComponent().getClassName());
        AXEPayParams param = (AXEPayParams) intent.getSerializableExtra("param");
        // Price 6 arrives as total money 6, and the channel id comes from the SDK config, since
        // PayParams sets none.
        assertEquals(6, param.getTotalmoney());
        assertEquals("60钻石", param.getProductid_name());
        assertEquals("10001", param.getChannelid());
    }

    @Test
    public void weChatLoginThenServerUserAndOrderReachTheGame() throws Exception {
        // Login starts the login screen from the game; the test builds that screen from the
        // started intent and clicks its WeChat button.
        ProxyUser.getInstance().login();
        idle();
        Robolectric.buildActivity(AXELoginViewActivity.class, shadowOf(game).getNextStartedActivity()).setup().get()
                .findViewById(R.id.rl_login_third_wechat).performClick();
        // The WeChat answer is faked by passing a SendAuth response with a code to the callback
        // activity, which goes on to the server login. Code 102 carries the resulting User.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode";
        Robolectric.buildActivity(WXCallbackActivity.class).create().get().onResp(resp);
        await(() -> codes.contains(102));
        User user = (User) results.get(codes.indexOf(102));

        LanlariaSDK sdk = LanlariaSDK.getInstance();
        List<Boolean> synced = new ArrayList<>();
        BaseProxySDK.OnAccountCallBack callBack = new BaseProxySDK.OnAccountCallBack() {
            public void onFailure() { synced.add(false); }
            public void onSuccess() { synced.add(true); }
        };
        // An open id the server never issued must fail and the one from login must succeed, so the
        // recorded order is false, then true.
        sdk.getGameUser("never-issued", callBack);
        await(() -> synced.size() == 1);
        sdk.getGameUser(user.getOpen_id(), callBack);
        await(() -> synced.size() == 2);
        assertEquals(List.of(false, true), synced);
        // The successful sync sets the SDK's user to that open id under the config's channel id.
        assertEquals(user.getOpen_id(), sdk.getUser().getUserId());
        assertEquals("10001", sdk.getUser().getChannelId());

        List<String> orders = new ArrayList<>();
        // A correctly signed order request yields an order id that begins with the channel id
        // 10001.
        sdk.getOrderId(game, payParams(), (orderId, content) -> orders.add(orderId));
        await(() -> !orders.isEmpty());
        assertTrue(orders.get(0).startsWith("10001"));

        // A config with a wrong app key makes the server reject the request's signature. The
        // finally restores the original config so later requests sign correctly again.
        SDKConfigData config = sdk.configData;
        Map<String, Object> wrongKey = SDKTools.getSDKConfigData(game);
        wrongKey.put("axe_appkey", "0000");
        sdk.configData = new SDKConfigData(wrongKey);
        try {
            sdk.getOrderId(game, payParams(), (orderId, content) -> orders.add(orderId));
            await(() -> codes.contains(121));
        } finally {
            sdk.configData = config;
        }
        // The rejected request adds no order id; the error reaches the game as code 121, with the
        // server's 10002 in its payload.
        assertEquals(1, orders.size());
        assertTrue(String.valueOf(results.get(codes.indexOf(121))).contains("10002"));
    }

    /**
     * Game splash that only records that the SDK ended the splash.
     */
    public static class GameSplash extends ProxySplashActivity {
        boolean stopped;

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    /**
     * Channel splash registered through ComponentFactory. customLayout chooses between the layout
     * named activity_splash and the default layout, which holds the ImageView.
     */
    public static class ChannelSplash extends ISplash {
        static boolean customLayout;

        public ChannelSplash(Activity activity) {
        }

        @Override
        public String cusstomLayoutName(Activity activity) {
            return "activity_splash";
        }

        @Override
        public boolean isCusstomLayout() {
            return customLayout;
        }

        @Override
        public boolean onSplash(Activity activity, ImageView splashView) {
            splashView.setImageResource(R.drawable.splash);
            return true;
        }
    }

    @Test
    public void splashStopsAtOnceWithoutChannelAndAfterTheChannelSplash() throws Exception {
        // With no splash component registered, the splash ends as soon as it is set up.
        assertTrue(Robolectric.buildActivity(GameSplash.class).setup().get().stopped);

        // The private component map is reached by reflection to register the test splash. The
        // finally removes it again so other tests see no channel splash.
        Field field = ComponentFactory.class.getDeclaredField("supportedComponents");
        field.setAccessible(true);
        Map<String, Object> components = (Map<String, Object>) field.get(ComponentFactory.getInstance());
        components.put(ProxySDK.TYPE_SPLASH, ChannelSplash.class.getName());
        try {
            for (boolean custom : new boolean[]{true, false}) {
                ChannelSplash.customLayout = custom;
                GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
                // A custom layout has no R.id.iv view; the default layout does.
                assertEquals(custom, splash.findViewById(R.id.iv) == null);
                assertFalse(splash.stopped);
                // Neither splash stops at once, and each has stopped once the main looper's clock
                // has moved 3000 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
                assertTrue(splash.stopped);
            }
        } finally {
            components.remove(ProxySDK.TYPE_SPLASH);
        }
    }

    /**
     * Application listener named in the manifest metadata; each callback appends its own name, so
     * the order of calls can be checked.
     */
    public static class AppListener implements IApplicationListener {
        static final List<String> calls = new ArrayList<>();

        public void onProxyCreate(Application application) { calls.add("create"); }

        public void onProxyAttachBaseContext(Context base) { calls.add("attach"); }

        public void onProxyConfigurationChanged(Configuration config) { calls.add("configuration"); }
    }

    @Test
    public void applicationProxyListenerGetsTheApplicationCalls() {
        // calls is static and shared across instances, so it is cleared before the test.
        AppListener.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Puts the listener's class name under AXE_APPLICATION_PROXY_NAME in the app's metadata,
        // before the proxy application is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AXE_APPLICATION_PROXY_NAME", AppListener.class.getName());
        ProxyApplication proxy = new ProxyApplication();
        proxy.attachBaseContext(app.getBaseContext());
        proxy.onCreate();
        proxy.onConfigurationChanged(new Configuration());
        // The listener receives attach, create and configuration in the same order
        // ProxyApplication got them.
        assertEquals(List.of("attach", "create", "configuration"), AppListener.calls);
    }
}
