/*
 * Two hooks: one receives a creation Bundle, the other a new Intent.
 */
package com.lanlaria.mixsdk.listener;

import android.content.Intent;
import android.os.Bundle;

public interface ISplashActivityListener {

    public void onSplashCreate(Bundle bundle);

    public void onSplashNewIntent(Intent intent);

}
