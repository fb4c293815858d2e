/*
 * Confirm action for the token-outdated tip. It closes the user center screen with no transition,
 * then logs out through SDKDelegate.
 */
package com.lanlaria.sdk.view;


import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.core.SDKDelegate;

final class TokenOutdateDialogListener extends DialogHelper.OnDialogListener {
    TokenOutdateDialogListener(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }
    @Override
    public final void onConfirm() {
        super.onConfirm();
        userInfoCallback.activity.finish();
        userInfoCallback.activity.overridePendingTransition(0, 0);
        SDKDelegate.logout();
    }
    final UserInfoCallback userInfoCallback;
}
