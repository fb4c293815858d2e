/*
 * Robolectric tests of the SDK's floating window and login state. Each test clears the singleton's
 * float window and login, then inits it again on a fresh activity. The tests check that login
 * shows the float service when overlays are allowed, that the button docks to an edge and follows
 * drags, and that a tap opens the user centre. They also check that pause, resume and destroy
 * hide, show and unbind it, and that without overlay permission a tip dialog appears instead.
 */
package com.lanlaria.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.lanlaria.sdk.view.AXEUserCenterViewActivity;

import in.dormeno.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private Activity activity;
    private AXEGameSDK sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = AXEGameSDK.getInstance();
        // The float window and login live in the singleton across tests, so both are cleared
        // before init.
        sdk.floatWindow = null;
        SDKDelegate.logout();
        sdk.init(activity, "10001", "4f6a2c9e8b7d1a3c5e0f");
    }

    /**
     * Sets a token and account directly, then idles the looper so work posted on login, the float
     * window or the tip dialog, has run.
     */
    private void login() {
        SDKDelegate.setToken("token1");
        SDKDelegate.setAccount(new AXEAccount("openid1", "token1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the view follows the finger: raw x moves, x inside the view stays 10
    private static void touch(View view, int action, float rawX) {
        // offsetLocation changes only the view-relative x and leaves the raw x as it is. For
        // example, rawX 300 gives x 10 with raw x 300.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, rawX, 10, 0);
        event.offsetLocation(10 - rawX, 0);
        view.dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 6 s in 50 ms steps, running main-looper tasks each round, until the image
     * has the wanted scale type. The dock happens only after real time passes, which one idle does
     * not cover.
     */
    private static void waitForDock(FloatWindowService service, ImageView.ScaleType scaleType) throws InterruptedException {
        long end = System.currentTimeMillis() + 6000;
        while (service.floatImage.getScaleType() != scaleType && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(scaleType, service.floatImage.getScaleType());
    }

    @Test
    public void floatWindowShowsDocksAndOpensUserCentre() throws Exception {
        // Overlay permission is granted and bindService is wired to this service's binder, so
        // login binds this very instance.
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, FloatWindowService.class), service.onBind(null));

        login();
        assertSame(service, sdk.floatWindow);
        assertTrue(service.isShowing() && service.floatView.isAttachedToWindow());

        // Docked left: FIT_START scale, the left image and x 0.
        waitForDock(service, ImageView.ScaleType.FIT_START);
        assertEquals(R.drawable.axe_image_float_left, shadowOf(service.floatImage.getDrawable()).getCreatedFromResId());
        assertEquals(0, service.layoutParams.x);

        // A drag from raw x 10 to 300 counts as a move, not a tap, so it starts no activity and
        // the button docks at the right edge, x = screen width minus view width.
        touch(service.floatView, MotionEvent.ACTION_DOWN, 10);
        touch(service.floatView, MotionEvent.ACTION_MOVE, 300);
        touch(service.floatView, MotionEvent.ACTION_UP, 300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitForDock(service, ImageView.ScaleType.FIT_END);
        assertEquals(R.drawable.axe_image_float_right, shadowOf(service.floatImage.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - service.floatView.getWidth(), service.layoutParams.x);

        // A down and up at the same place count as a tap and open the user centre.
        touch(service.floatView, MotionEvent.ACTION_DOWN, 10);
        touch(service.floatView, MotionEvent.ACTION_UP, 10);
        assertEquals(AXEUserCenterViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Pause hides and detaches the view, resume shows it again, and destroy hides it and
        // unbinds the SDK's service connection.
        sdk.onPause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isShowing() || service.floatView.isAttachedToWindow());
        sdk.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isShowing() && service.floatView.isAttachedToWindow());
        sdk.onDestory();
        assertFalse(service.isShowing());
        assertTrue(shadowOf(activity.getApplication()).getUnboundServiceConnections().contains(sdk.serviceConnection));
    }

    @Test
    public void withoutPermissionLoginShowsTipDialog() {
        // Without overlay permission, login shows a tip dialog. Its cancel button closes it and
        // stores tip=false in the default preferences, and after that a login shows no new dialog.
        ShadowSettings.setCanDrawOverlays(false);
        login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button cancel = dialog.findViewById(R.id.bt_cancel);
        assertEquals("不再提示", cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("tip", true));
        login();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // With tip set back to true the dialog returns. Confirm opens the overlay-permission
        // settings, sets permissionRequested and leaves no float window.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("tip", true).commit();
        login();
        Button confirm = ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm);
        assertEquals("去开启", confirm.getText().toString());
        confirm.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertTrue(sdk.permissionRequested);
        assertNull(sdk.floatWindow);
    }

    @Test
    public void loginStateAndLogout() {
        // One-element array, so the anonymous listener can set the flag.
        final boolean[] loggedOut = {false};
        sdk.setCallbackListener(new CallbackListener() {
            @Override
            public void onLogout() {
                loggedOut[0] = true;
            }
        });
        // tip=false keeps the permission dialog from appearing when this test logs in.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("tip", false).commit();

        assertFalse(sdk.isLogin());
        // While logged out, pay starts nothing and the user centre opens the login screen instead.
        sdk.pay(activity, new AXEPayParams());
        assertNull(shadowOf(activity).getNextStartedActivity());
        sdk.userCenter(activity);
        assertEquals(AXELoginViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        assertTrue(sdk.isLogin());
        assertEquals("openid1", sdk.getAccount().getOpen_id());
        assertEquals("10001", sdk.getChannelId());

        // loginout tells the game through onLogout and clears the account.
        sdk.loginout(activity);
        assertTrue(loggedOut[0]);
        assertFalse(sdk.isLogin());
        assertNull(sdk.getAccount());
    }
}
