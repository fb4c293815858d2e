/*
 * Drives the SDK's login screen under Robolectric from start to finish, against one StandInServer
 * started for the whole class. The tests cover account registration, password login, auto login of
 * a saved account, phone code login, guest play, QQ and WeChat sign-in, and password recovery.
 * setUp builds a fresh host activity, initialises the SDK with it, and records every login result
 * and cancel in fields that the tests assert on. startLogin calls the SDK's login first and only
 * then builds the screen from the intent the host started. awaitResult pumps the looper until the
 * nth result arrives. saved() reads back the account the SDK stored on the device.
 */
package com.lanlaria.sdk.view;

import static com.lanlaria.sdk.view.Screens.await;
import static com.lanlaria.sdk.view.Screens.awaitToast;
import static com.lanlaria.sdk.view.Screens.click;
import static com.lanlaria.sdk.view.Screens.open;
import static com.lanlaria.sdk.view.Screens.start;
import static com.lanlaria.sdk.view.Screens.text;
import static com.lanlaria.sdk.view.Screens.toast;
import static com.lanlaria.sdk.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkUrls;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.wechat.WXCallbackActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import in.dormeno.game.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/**
 * The ImageDecoder shadow is needed by the guest test, whose screenshot save decodes an image from
 * a file descriptor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.FileImageDecoderShadow.class)
public class LoginViewTest {
    /**
     * Static and started once in startServer, so every test shares it; codeFor reads the
     * verification codes it issued for a phone number.
     */
    private static StandInServer server;
    /**
     * Every account passed to onLoginResult, in order; awaitResult(n, ...) checks entry n-1.
     */
    private final List<AXEAccount> results = new ArrayList<>();
    /**
     * Every controller opened by startLogin in this test, kept so the finished ones can be
     * destroyed before the next start.
     */
    private final List<ActivityController<? extends Activity>> logins = new ArrayList<>();
    /**
     * Counts onLoginCancel calls; closing the first screen with its back button must bring it to
     * exactly 1.
     */
    private int cancels;
    /**
     * Host activity that asks the SDK to log in; its shadow holds the intent that each login
     * screen is built from.
     */
    private Activity game;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Re-run for every test because each test builds a new host activity.
        AXEGameSDK.getInstance().init(game, "10001", "4f6a2c9e8b7d1a3c5e0f");
        AXEGameSDK.getInstance().setCallbackListener(new CallbackListener() {
            @Override
            public void onLoginResult(AXEAccount account) {
                results.add(account);
            }

            @Override
            public void onLoginCancel() {
                cancels++;
            }
        });
    }

    // Screens that finished are destroyed first, as on a device, and their receivers go with them.
    private AXELoginViewActivity startLogin() {
        logins.stream().filter(c -> c.get().isFinishing() && !c.get().isDestroyed()).forEach(ActivityController::destroy);
        // login only starts the login activity from the host; open then takes that intent, checks
        // its target class and builds the screen.
        AXEGameSDK.getInstance().login(game);
        logins.add(open(game, AXELoginViewActivity.class));
        // The controller just added is the one for this start.
        return (AXELoginViewActivity) logins.get(logins.size() - 1).get();
    }

    private static void later(int seconds) {
        // Moves the main looper's clock ahead so delayed posts run, such as the 3 s auto login or
        // the 60 s code countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AXEAccount saved() {
        // Null once switching account has dropped the saved one.
        return (AXEAccount) DeviceUtils.loadObject(game, "tag_last_account");
    }

    private void awaitResult(int count, AXEAccountType type, String username) throws InterruptedException {
        // count is 1-based: awaitResult(2, ...) waits for two results, then checks results.get(1).
        await(() -> results.size() == count);
        AXEAccount account = results.get(count - 1);
        assertEquals(type, account.accountType);
        assertEquals(username, account.username);
        // Ties the callback's account to the SDK's current account by open_id.
        assertEquals(account.open_id, AXEGameSDK.getInstance().getAccount().open_id);
    }

    @Test
    public void closeRegisterAutoLoginSwitchAndAccountLogin() throws Exception {
        AXELoginViewActivity login = startLogin();
        click(login, R.id.ivBack);
        // Closing reports one cancel and no result.
        assertEquals(1, cancels);
        assertTrue(login.isFinishing());

        login = startLogin();
        click(login, R.id.rl_login_account);
        assertEquals("账号登录", text(login, R.id.tvTitle));
        // An empty account is refused with a toast before any request is made.
        click(login, R.id.bt_login_right_now);
        assertEquals("请输入账号", toast());
        click(login, R.id.tv_rigester_fast);
        // The register link swaps the content within the same activity, which the title shows.
        assertEquals("注册账号", text(login, R.id.tvTitle));

        click(login, R.id.tvProtocol);
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The protocol dialog's WebView loads SdkUrls.protocolUrl; its ok button dismisses the
        // dialog.
        assertEquals(SdkUrls.protocolUrl, shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
        protocol.findViewById(R.id.btn_ok).performClick();
        assertFalse(protocol.isShowing());

        // "short" has 5 characters, below the 8-character minimum, so registration is refused.
        type(login, R.id.et_account, "short");
        click(login, R.id.btn_register);
        assertEquals("账号长度为8~16位", toast());
        type(login, R.id.et_account, "player0001");
        type(login, R.id.et_password, "secret123");
        // The confirmation differs from the password in its last character.
        type(login, R.id.et_confirm_password, "secret124");
        click(login, R.id.btn_register);
        assertEquals("两次输入的密码不一致", toast());
        type(login, R.id.et_confirm_password, "secret123");
        // The agreement box starts checked: this first click clears it so registration is refused,
        // and the next click sets it again.
        click(login, R.id.ivCheck);
        click(login, R.id.btn_register);
        assertEquals("请先阅读并同意用户协议", toast());
        click(login, R.id.ivCheck);
        click(login, R.id.btn_register);
        // Registering logs the user straight in as an account-type user and saves the account on
        // the device.
        awaitResult(1, AXEAccountType.TYPE_ACCOUNT_AXEUSER, "player0001");
        assertEquals(results.get(0).open_id, saved().open_id);
        assertTrue(login.isFinishing());

        // second start: token checked, the saved account logs in after 3 s
        AXELoginViewActivity auto = startLogin();
        // The saved username shows only after the token check returns.
        await(() -> auto.findViewById(R.id.tv_username) != null);
        assertEquals("player0001", text(auto, R.id.tv_username));
        // Advancing 3 s fires the auto login, which gives the second result.
        later(3);
        awaitResult(2, AXEAccountType.TYPE_ACCOUNT_AXEUSER, "player0001");

        // switch account goes back to the choice; the saved account is dropped
        AXELoginViewActivity other = startLogin();
        await(() -> other.findViewById(R.id.btn_switch_account) != null);
        click(other, R.id.btn_switch_account);
        // Switching account removes the saved account at once.
        assertNull(saved());
        later(3);
        // Still 2 after 3 s, so switching also stopped the pending auto login.
        assertEquals(2, results.size());
        click(other, R.id.rl_login_account);
        type(other, R.id.et_login_input_account, "player0001");
        type(other, R.id.et_login_password, "wrong1234");
        click(other, R.id.bt_login_right_now);
        // Awaited because the wrong-password toast comes back from the server asynchronously.
        awaitToast("用户密码错误");
        type(other, R.id.et_login_password, "secret123");
        click(other, R.id.bt_login_right_now);
        awaitResult(3, AXEAccountType.TYPE_ACCOUNT_AXEUSER, "player0001");
        // The saved token is replaced by the one from this latest login.
        assertEquals(results.get(2).token, saved().token);
    }

    @Test
    public void phoneLoginWithCodeAndCountdown() throws Exception {
        AXELoginViewActivity login = startLogin();
        click(login, R.id.rl_login_phone);
        click(login, R.id.btnCode);
        assertEquals("请输入手机号", toast());
        // "2380000" has only 7 digits, so the code request is refused as a bad format.
        type(login, R.id.et_input_phone, "2380000");
        click(login, R.id.btnCode);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.et_input_phone, "13800000001");
        // A valid phone with no code still cannot log in.
        click(login, R.id.bt_login_now);
        assertEquals("请输入验证码", toast());

        click(login, R.id.btnCode);
        // After a successful request the button counts down from 60S and stays disabled.
        await(() -> "60S".contentEquals(((TextView) login.findViewById(R.id.btnCode)).getText()));
        assertEquals("验证码已发送", toast());
        assertFalse(login.findViewById(R.id.btnCode).isEnabled());
        // 61 s takes the countdown past zero, so the button is re-enabled with its retry text.
        later(61);
        assertEquals("重新获取", text(login, R.id.btnCode));
        assertTrue(login.findViewById(R.id.btnCode).isEnabled());

        // The code the server issued for this number.
        type(login, R.id.et_phone_code, server.codeFor("13800000001"));
        click(login, R.id.bt_login_now);
        awaitResult(1, AXEAccountType.TYPE_ACCOUNT_PHONE, "13800000001");
        assertEquals(results.get(0).open_id, saved().open_id);
    }

    @Test
    public void guestLoginShowsAccountAndSavesScreenshot() throws Exception {
        AXELoginViewActivity login = startLogin();
        click(login, R.id.rl_login_fast);
        Dialog tip = ShadowDialog.getLatestDialog();
        // A warning dialog comes first; confirming it asks the server for a guest account.
        assertEquals("游客账号可能丢失，确定使用快速游戏吗？", ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        tip.findViewById(R.id.bt_confirm).performClick();
        await(() -> login.findViewById(R.id.tv_login_input_account) != null);
        String username = text(login, R.id.tv_login_input_account);
        // The guest name the server makes starts with "yk" and its password has 8 characters.
        assertTrue(username.startsWith("yk"));
        assertEquals(8, text(login, R.id.tv_login_password).length());
        // Two seconds later the screenshot with the credentials is saved, and only then does the
        // result arrive.
        later(2);
        assertEquals("账号密码截图已保存到相册", toast());
        awaitResult(1, AXEAccountType.TYPE_ACCOUNT_FASTLOGIN, username);
        assertEquals(username, saved().username);
    }

    @Test
    public void qqAndWeChatLogin() throws Exception {
        AXELoginViewActivity login = startLogin();
        click(login, R.id.rl_login_third_qq);
        // QQ sign-in reports at once; its username is the open_id, and nothing is saved on the
        // device.
        await(() -> results.size() == 1);
        AXEAccount qq = results.get(0);
        assertEquals(AXEAccountType.TYPE_ACCOUNT_QQ, qq.accountType);
        assertEquals(qq.open_id, qq.username);
        assertNull(saved());

        // the WeChat app hands each sign-in's code back; each code is traded for its own user
        for (String code : new String[]{"wxcode1", "wxcode2"}) {
            AXELoginViewActivity wx = startLogin();
            click(wx, R.id.rl_login_third_wechat);
            // A successful auth reply carrying this code.
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = code;
            // Calling onResp directly relays the reply as a broadcast, which the open login screen
            // receives.
            Robolectric.buildActivity(WXCallbackActivity.class).create().get().onResp(resp);
            // The screen finishes once the server has traded the code; because startLogin destroys
            // it before the next start, wxcode2 reaches only the second screen.
            await(wx::isFinishing);
        }
        // One QQ result plus two WeChat results.
        assertEquals(3, results.size());
        assertEquals(AXEAccountType.TYPE_ACCOUNT_WEIXIN, results.get(1).accountType);
        assertEquals(AXEAccountType.TYPE_ACCOUNT_WEIXIN, results.get(2).accountType);
        // Different codes must give different users.
        assertNotEquals(results.get(1).open_id, results.get(2).open_id);
    }

    @Test
    public void findPasswordThenLoginWithNewPassword() throws Exception {
        String phone = "13900000002";
        AXELoginViewActivity first = startLogin();
        click(first, R.id.rl_login_phone);
        type(first, R.id.et_input_phone, phone);
        click(first, R.id.btnCode);
        // The code is issued asynchronously, so wait until the server holds it for this number.
        await(() -> server.codeFor(phone) != null);
        type(first, R.id.et_phone_code, server.codeFor(phone));
        click(first, R.id.bt_login_now);
        // This phone login creates the account whose password is recovered below.
        await(() -> results.size() == 1);

        AXELoginViewActivity login = startLogin();
        await(() -> login.findViewById(R.id.btn_switch_account) != null);
        click(login, R.id.btn_switch_account);
        click(login, R.id.rl_login_account);
        click(login, R.id.tv_forget_pass);
        // The forget-password link finishes the login screen and starts the find-password screen.
        assertTrue(login.isFinishing());
        Activity find = start(login, AXEFindPassViewActivity.class);
        assertEquals("找回密码", text(find, R.id.tvTitle));

        type(find, R.id.et_input_phone, "13900000003");
        click(find, R.id.ll_phone_delete);
        // The delete button clears the phone field, so verifying next is refused for an empty
        // phone.
        assertEquals("", text(find, R.id.et_input_phone));
        click(find, R.id.bt_verify_now);
        assertEquals("请输入手机号", toast());
        type(find, R.id.et_input_phone, phone);
        click(find, R.id.bt_verify_now);
        assertEquals("请输入验证码", toast());

        click(find, R.id.btnCode);
        await(() -> "60S".contentEquals(((TextView) find.findViewById(R.id.btnCode)).getText()));
        // A code the server did not issue is rejected by the server, so its toast is awaited.
        type(find, R.id.et_phone_code, "000000");
        click(find, R.id.bt_verify_now);
        awaitToast("验证码错误");
        type(find, R.id.et_phone_code, server.codeFor(phone));
        click(find, R.id.bt_verify_now);
        // A correct code moves the same activity on to the reset step.
        await(() -> find.findViewById(R.id.et_new_password) != null);
        assertEquals("重置密码", text(find, R.id.tvTitle));

        // "newpas7" has 7 characters, one short of the minimum.
        type(find, R.id.et_new_password, "newpas7");
        click(find, R.id.btn_right_now);
        assertEquals("密码长度为8~16位", toast());
        type(find, R.id.et_new_password, "newpass12");
        type(find, R.id.et_new_repassword, "newpass13");
        click(find, R.id.btn_right_now);
        assertEquals("两次输入的密码不一致", toast());
        type(find, R.id.et_new_repassword, "newpass12");
        click(find, R.id.btn_right_now);
        // The success dialog appears after the server replies; confirming it finishes the find
        // screen and starts the login screen again.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "密码重置成功，请重新登录".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(find.isFinishing());

        AXELoginViewActivity back = (AXELoginViewActivity) start(find, AXELoginViewActivity.class);
        click(back, R.id.rl_login_account);
        type(back, R.id.et_login_input_account, phone);
        type(back, R.id.et_login_password, "newpass12");
        click(back, R.id.bt_login_right_now);
        // After recovery the phone number logs in as an account user with the new password.
        awaitResult(2, AXEAccountType.TYPE_ACCOUNT_AXEUSER, phone);
    }
}
