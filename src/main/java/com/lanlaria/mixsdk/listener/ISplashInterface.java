/*
 * Splash contract: whether a custom layout is used and its name, showing the splash in an
 * ImageView, and creation and new-intent hooks.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

public interface ISplashInterface {
    String cusstomLayoutName(Activity context);
    boolean isCusstomLayout();
    boolean onSplash(Activity activity, ImageView splashView);
    void onSplashCreate(Activity activity);
    void onSplashNewIntent(Intent intent);
}
