/*
 * Exercises the SDK's user center after a real login: changing password, binding a phone,
 * real-name verification, a guest binding an account, and an expired session. setUp starts a
 * StandInServer per test, initialises the SDK, and records the latest login account and a logout
 * count. login(name) goes through the login screen, registering with a fixed password, or playing
 * as a guest when the name is null. userCenter opens the center from the host and waits until the
 * profile shows. dialogTitled waits for the next dialog with a given title, since dialogs open
 * only after requests.
 */
package com.lanlaria.sdk.view;

import static com.lanlaria.sdk.view.Screens.await;
import static com.lanlaria.sdk.view.Screens.awaitToast;
import static com.lanlaria.sdk.view.Screens.click;
import static com.lanlaria.sdk.view.Screens.start;
import static com.lanlaria.sdk.view.Screens.text;
import static com.lanlaria.sdk.view.Screens.toast;
import static com.lanlaria.sdk.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;

import in.dormeno.game.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.FileImageDecoderShadow.class) // guest login saves its screenshot
public class UserCenterViewTest {
    /**
     * Static, yet reassigned in every setUp, so codeFor reads the server started for the current
     * test.
     */
    private static StandInServer server;
    private Activity game;
    /**
     * Latest account from onLoginResult; null until a login completes, which is what login waits
     * on.
     */
    private AXEAccount account;
    /**
     * Counts onLogout calls; the expired-session test expects exactly one.
     */
    private int logouts;

    @Before
    public void setUp() {
        server = StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AXEGameSDK.getInstance().init(game, "10001", "4f6a2c9e8b7d1a3c5e0f");
        AXEGameSDK.getInstance().setCallbackListener(new CallbackListener() {
            @Override
            public void onLoginResult(AXEAccount result) {
                account = result;
            }

            @Override
            public void onLogout() {
                logouts++;
            }
        });
    }

    // Registers (or, with no name, plays as a guest) through the login screen.
    private void login(String username) throws InterruptedException {
        AXEGameSDK.getInstance().login(game);
        Activity login = start(game, AXELoginViewActivity.class);
        if (username == null) {
            click(login, R.id.rl_login_fast);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            await(() -> login.findViewById(R.id.tv_login_input_account) != null);
            // The guest path saves a screenshot after 2 s before reporting its result, so the
            // clock is moved on here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } else {
            click(login, R.id.rl_login_account);
            click(login, R.id.tv_rigester_fast);
            type(login, R.id.et_account, username);
            type(login, R.id.et_password, "secret123");
            type(login, R.id.et_confirm_password, "secret123");
            click(login, R.id.btn_register);
        }
        // Both paths end only when onLoginResult sets account.
        await(() -> account != null);
    }

    private Activity userCenter() throws InterruptedException {
        AXEGameSDK.getInstance().userCenter(game);
        Activity center = start(game, AXEUserCenterViewActivity.class);
        // The username view exists only after the profile request returns.
        await(() -> center.findViewById(R.id.tv_username) != null);
        return center;
    }

    private static Dialog dialogTitled(String title) throws InterruptedException {
        // The checks run in order so none dereferences null: a dialog exists, is showing, has a
        // title view, and that title matches.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null
                && title.equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle))));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accountModifyPasswordBindPhoneAndRealName() throws Exception {
        login("ucplayer01");
        Activity center = userCenter();
        assertEquals("ucplayer01", text(center.findViewById(R.id.tv_username)));
        // A registered user has no bind-account row, and its phone is not yet bound.
        assertEquals(View.GONE, center.findViewById(R.id.ll_bind_account).getVisibility());
        assertEquals("绑定手机", text(center.findViewById(R.id.tvBindPhone)));

        click(center, R.id.ll_modify_password);
        Dialog modify = dialogTitled("修改密码");
        // "short" has 5 characters, below the minimum.
        type(modify, R.id.et_new_password, "short");
        click(modify, R.id.btn_right_now);
        assertEquals("密码长度为8~16位", toast());
        type(modify, R.id.et_new_password, "newpass12");
        type(modify, R.id.et_new_repassword, "newpass13");
        click(modify, R.id.btn_right_now);
        assertEquals("两次输入的密码不一致", toast());
        type(modify, R.id.et_new_repassword, "newpass12");
        click(modify, R.id.btn_right_now);
        awaitToast("密码修改成功");
        // A successful change closes the dialog.
        assertFalse(modify.isShowing());

        String phone = "13700000011";
        click(center, R.id.ll_bind_phone);
        Dialog bind = dialogTitled("绑定手机");
        // "1370000" has 7 digits and is refused as a bad format before any request.
        type(bind, R.id.et_input_phone, "1370000");
        click(bind, R.id.btnCode);
        assertEquals("手机号格式不正确", toast());
        type(bind, R.id.et_input_phone, phone);
        click(bind, R.id.btn_bind_now);
        assertEquals("请输入验证码", toast());
        click(bind, R.id.btnCode);
        await(() -> "60S".equals(text(bind.findViewById(R.id.btnCode))));
        assertEquals("验证码已发送", toast());
        assertFalse(bind.findViewById(R.id.btnCode).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second moves 60S to 59S, so the countdown ticks once per second.
        assertEquals("59S", text(bind.findViewById(R.id.btnCode)));
        type(bind, R.id.et_phone_code, server.codeFor(phone));
        click(bind, R.id.btn_bind_now);
        awaitToast("手机绑定成功");
        // the profile is loaded again and shows the bound phone
        await(() -> "已绑定".equals(text(center.findViewById(R.id.tvBindPhone))));
        click(center, R.id.ll_bind_phone);
        // Once bound, tapping the row only shows a toast and opens no dialog.
        assertEquals("已绑定", toast());

        click(center, R.id.ll_real_name);
        Dialog realName = dialogTitled("实名认证");
        // An empty name is refused first, then an empty ID number.
        click(realName, R.id.btn_right_now);
        assertEquals("请输入真实姓名", toast());
        type(realName, R.id.et_name, "张三");
        click(realName, R.id.btn_right_now);
        assertEquals("请输入身份证号码", toast());
        type(realName, R.id.et_idcard, "11010519491231002X");
        click(realName, R.id.btn_right_now);
        awaitToast("实名认证成功");
        assertFalse(realName.isShowing());
        click(center, R.id.ll_real_name);
        // A second tap after success only shows a toast.
        awaitToast("您已完成实名认证");

        click(center, R.id.ivBack);
        // Back finishes the user center.
        assertTrue(center.isFinishing());
    }

    @Test
    public void guestBindsAnAccount() throws Exception {
        login(null);
        Activity center = userCenter();
        assertEquals(account.username, text(center.findViewById(R.id.tv_username)));
        // A guest account shows the bind-account row.
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_bind_account).getVisibility());

        click(center, R.id.ll_bind_account);
        Dialog bind = dialogTitled("绑定账号");
        // "guest" has 5 characters, below the 8-character minimum.
        type(bind, R.id.et_account, "guest");
        click(bind, R.id.btn_bind);
        assertEquals("账号长度为8~16位", toast());
        type(bind, R.id.et_account, "ucguest001");
        type(bind, R.id.et_password, "secret123");
        type(bind, R.id.et_confirm_password, "secret123");
        click(bind, R.id.btn_bind);
        awaitToast("账号绑定成功");
        // Binding renames the SDK's current account, and the center then hides the row and shows
        // the new name.
        assertEquals("ucguest001", SDKDelegate.getAccount().username);
        await(() -> center.findViewById(R.id.ll_bind_account).getVisibility() == View.GONE);
        assertEquals("ucguest001", text(center.findViewById(R.id.tv_username)));
    }

    @Test
    public void expiredTokenShowsTheDialogThatLogsOut() throws Exception {
        // The token and account are set directly with no login; the user center's request with
        // this token ends in the expired-session dialog.
        SDKDelegate.setToken("expired");
        SDKDelegate.setAccount(new AXEAccount("expired", "t"));
        AXEGameSDK.getInstance().userCenter(game);
        Activity center = start(game, AXEUserCenterViewActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "登录状态已失效，请重新登录".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message))));
        click(ShadowDialog.getLatestDialog(), R.id.bt_confirm);
        // Confirming finishes the center, fires onLogout once and leaves the SDK logged out.
        assertTrue(center.isFinishing());
        assertEquals(1, logouts);
        assertFalse(AXEGameSDK.getInstance().isLogin());
    }
}
