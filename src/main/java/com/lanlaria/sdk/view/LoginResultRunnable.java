/*
 * Final step of a login, run later as a Runnable: it stores the account's open_id as the session
 * token and the account itself in SDKDelegate, closes the login screen, and reports the account to
 * the game's registered callback listener.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;

final class LoginResultRunnable implements Runnable {
    final AXELoginViewActivity activity;
    final AXEAccount account;

    LoginResultRunnable(AXELoginViewActivity activity, AXEAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void run() {
        // Nothing runs once switch account is pressed: no token, no account and no callback.
        if(!activity.autoLoginCancelled) {
            SDKDelegate.setToken(account.open_id);
            SDKDelegate.setAccount(account);
            // finish() runs before the callback, so the login screen is already closing when the
            // game reacts to the result.
            activity.finish();
            CallbackListener callbacklistener = AXEGameSDK.getInstance().getCallbackListener();
            // With no listener registered, nobody is told, but the token and account are still
            // stored.
            if(callbacklistener != null)
                callbacklistener.onLoginResult(account);
        }
    }
}
