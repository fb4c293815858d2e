package com.game.plugin;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game plugin's hook that SplashActivity calls first (the plugin is not served
 * by any registry). It only records which activity called it.
 */
public class protocol {
    public static void r(Activity activity) {
        Log.i("protocol", "r: " + activity.getClass().getName());
    }
}
