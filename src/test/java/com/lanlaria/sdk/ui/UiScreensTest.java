package com.lanlaria.sdk.ui;

import static com.lanlaria.sdk.view.Screens.await;
import static com.lanlaria.sdk.view.Screens.click;
import static com.lanlaria.sdk.view.Screens.text;
import static com.lanlaria.sdk.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.model.AXEPayParams;

import in.dormeno.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** Each screen of the ui package opens on its first panel and its back view closes it. */
@RunWith(RobolectricTestRunner.class)
public class UiScreensTest {
    private Activity game;

    @Before
    public void setUp() {
        StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AXEGameSDK.getInstance().init(game, "10001", "4f6a2c9e8b7d1a3c5e0f");
    }

    /**
     * Builds and sets up the screen, then waits until the given view exists, because a panel may
     * appear only after setup.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, int firstPanelView)
            throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        await(() -> activity.findViewById(firstPanelView) != null);
        return activity;
    }

    private static void closesWith(Activity activity, int back) {
        click(activity, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachScreenOpensOnItsFirstPanelAndClosesWithItsBackView() throws Exception {
        closesWith(open(AXELoginActivity.class, null, R.id.rl_login_fast), R.id.ivBack);
        closesWith(open(AXEFindPassActivity.class, null, R.id.bt_verify_now), R.id.rl_back);

        // totalmoney 600 shows as "6.00元", so the pay screen divides by 100 and keeps two
        // decimals.
        AXEPayParams params = new AXEPayParams();
        params.productid_name = "60钻石";
        params.totalmoney = 600;
        Intent intent = new Intent(game, AXEPayActivity.class).putExtra("param", params);
        Activity pay = open(AXEPayActivity.class, intent, R.id.tvProductName);
        assertEquals("6.00元", text(pay, R.id.tvMoney));
        closesWith(pay, R.id.rl_back);

        // the user centre loads the signed-in player's profile
        Activity login = open(AXELoginActivity.class, null, R.id.rl_login_account);
        // Registration goes from the account panel to the quick-register link, three fields and
        // the register button; the login screen finishes once it succeeds.
        click(login, R.id.rl_login_account);
        click(login, R.id.tv_rigester_fast);
        type(login, R.id.et_account, "uiscreens01");
        type(login, R.id.et_password, "secret123");
        type(login, R.id.et_confirm_password, "secret123");
        click(login, R.id.btn_register);
        await(login::isFinishing);
        // The user centre opens with no extras yet shows the just-registered username, so the name
        // comes from the SDK's signed-in state.
        Activity center = open(AXEUserCenterActivity.class, null, R.id.tv_username);
        assertEquals("uiscreens01", text(center, R.id.tv_username));
        closesWith(center, R.id.ivBack);
    }
}
