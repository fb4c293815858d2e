/*
 * Starts an activity of the given class with an explicit intent and no extras.
 */
package in.dormeno.common.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
