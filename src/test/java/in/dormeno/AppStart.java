/*
 * Launches the app's launcher activity under Robolectric, then each activity it starts in turn,
 * and prints a text outline of every visible screen. start points the config property at the local
 * server's /config path and runs the splash for 4.1 s of looper time. next then polls for the
 * following started intent, open builds it, and show with print walks the view tree. The main
 * looper is shared by all these steps, and each step idles it so posted work lands before the next
 * read.
 */
package in.dormeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StandInServer;

/**
 * Starts the app from its launcher against the stand-in server and prints what each screen shows
 * (see README, "Start"). Not a test: the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // StandInServer.start sets lanlaria.host, so it must run first; otherwise the
        // concatenation would give the text "null/config".
        System.setProperty("dormeno.config.url", System.getProperty("lanlaria.host") + "/config");
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show(splash);
        // This moves the main looper's clock 4100 ms forward so that delayed work posted by the
        // splash runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        Activity player = open(next());
        show(player);
        Activity login = open(next());
        // These logs are printed before the login screen so the player's init callback appears
        // between the two outlines.
        ShadowLog.getLogsForTag("PlayerActivity").forEach(l -> System.out.println("  game callback: " + l.msg));
        show(login);
    }

    private static Intent next() throws InterruptedException {
        Intent intent = null;
        // This polls at most 200 times with 25 ms sleeps, about 5 s of real time, and gives null
        // if nothing was started.
        for (int i = 0; i < 200 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Real sleeping lets work on other threads, such as the server's replies, arrive
            // between idles; idle alone does not advance time.
            Thread.sleep(25);
        }
        return intent;
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name a component, and the class it names is loaded by reflection and
        // built through setup, which creates, starts and resumes it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is printed only if it is still showing and owned by this activity, so
        // a dialog from an earlier screen is not repeated here.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof EditText) {
            System.out.println("  [input] " + ((EditText) view).getHint());
        } else if (view instanceof Button) {
            System.out.println("  [button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println("  [image]");
        }
    }
}
