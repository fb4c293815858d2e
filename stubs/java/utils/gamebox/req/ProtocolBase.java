package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game box's request helper that SplashActivity calls on start (the library is
 * not served by any registry). It only records which activity called it.
 */
public class ProtocolBase {
    public static void postRequest(Activity activity) {
        Log.i("ProtocolBase", "postRequest: " + activity.getClass().getName());
    }
}
