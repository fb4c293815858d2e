/*
 * Checks the launch path under Robolectric against the local StandInServer. A config answer during
 * the splash animation opens PlayerActivity only after the animation, a failed load shows a retry
 * button whose click loads again, and PlayerActivity logs its init callback and then opens the
 * login activity. startSplash pauses the Choreographer so that frames run only through advance or
 * waitFor. nextStarted reads the application's queue of started activities, and each read removes
 * what it returns.
 */
package in.dormeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanlaria.sdk.view.AXELoginViewActivity;

import in.dormeno.game.R;
import in.dormeno.view.PlayerActivity;
import in.dormeno.view.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private String configUrl;

    @Before
    public void setUp() {
        StandInServer.start();
        // setUp runs before each test, and start gives back the same server once one exists, so
        // the host property keeps its value.
        configUrl = System.getProperty("lanlaria.host") + "/config";
    }

    // Runs the main looper a frame at a time until done (a paused frame holds back answers).
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This runs at most 200 rounds of one frame plus a 25 ms real sleep. It returns quietly if
        // the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            Thread.sleep(25);
        }
    }

    // Frames then run only as the clock advances, one frame at a time, as on a device.
    static SplashActivity startSplash() {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static void advance(long millis) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // This steps in whole frames. With a 10 ms frame, advance(25) runs three frames at t = 0,
        // 10 and 20.
        for (long t = 0; t < millis; t += frame.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void configDuringAnimationOpensPlayerAfterIt() throws Exception {
        System.setProperty("dormeno.config.url", configUrl);
        SplashActivity splash = startSplash();
        waitFor(() -> logged("SplashActivity", "config:"));
        assertTrue(logged("SplashActivity", "config:"));
        // The config has arrived, but no activity has been started yet, because the animation is
        // still holding it.
        assertNull(nextStarted());

        // 5000 ms of frames must carry the splash past its animation for PlayerActivity to be
        // started.
        advance(5000);
        assertEquals(PlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failureShowsRetryAndRetryLoads() throws Exception {
        // With no config URL, the load fails.
        System.clearProperty("dormeno.config.url");
        SplashActivity splash = startSplash();
        View retry = splash.findViewById(R.id.bt_retry);
        advance(5000);
        // waitFor follows advance because the failure may arrive only after the animation has
        // ended.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        System.setProperty("dormeno.config.url", configUrl);
        retry.performClick();
        // The click hides retry at once, before any answer comes back.
        assertEquals(View.GONE, retry.getVisibility());
        // A one-slot array lets the lambda keep the intent. Because nextStarted removes it from
        // the queue, a second call would not see it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(PlayerActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void playerReportsInitAndOpensLogin() throws Exception {
        // PlayerActivity is built directly here, without the splash, and its Choreographer frames
        // are not paused.
        Robolectric.buildActivity(PlayerActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertTrue(logged("PlayerActivity", "callback code:100"));
        assertEquals(AXELoginViewActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
