/*
 * Base for splash handlers. Subclasses must say whether a custom layout is used and give its name;
 * the other hooks do nothing by default.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

public abstract class ISplash implements ISplashInterface{
    @Override
    public abstract String cusstomLayoutName(Activity activity);

    @Override
    public abstract boolean isCusstomLayout();

    @Override
    public boolean onSplash(Activity activity, ImageView splashView) {
        // The default returns false and does not touch splashView.
        return false;
    }

    @Override
    public void onSplashCreate(Activity activity) {
    }

    @Override
    public void onSplashNewIntent(Intent intent) {

    }
}
