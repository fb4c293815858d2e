/*
 * Ties the game screen to ProxySDK. It registers a callback and calls init during onCreate, then
 * forwards lifecycle, intent, result and back events to the SDK. Start-side events reach the SDK
 * after the framework's own handling. Stop-side events (pause, stop, destroy, back) reach it
 * before.
 */
package in.dormeno.view;

import android.content.Intent;
import android.os.Bundle;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.listener.ICallBack;

import in.dormeno.base.BaseActivity;
import in.dormeno.common.util.LogUtil;

/**
 * The game screen: starts the SDK, forwards its lifecycle to it and logs in once init is reported.
 */
public class PlayerActivity extends BaseActivity {

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        // The callback is registered before init, so codes raised while init runs already reach
        // it.
        ProxySDK.getInstance().setCallBack(new ICallBack() {
            @Override
            public void onCallBack(int code, Object data) {
                LogUtil.log(logTag, "callback code:" + code + " data:" + data);
                // Only code 100 starts a login; every other code is only logged.
                if (code == 100) {
                    ProxyUser.getInstance().login();
                }
            }
        });
        ProxySDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProxySDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProxySDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK hears of pause before the activity pauses, mirroring onResume, where it hears
        // after.
        ProxySDK.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ProxySDK.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ProxySDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK is released before super.onDestroy tears the activity down.
        ProxySDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ProxySDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProxySDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the back press before super, which by default finishes the activity.
        ProxySDK.getInstance().onBackPressed(this);
        super.onBackPressed();
    }
}
