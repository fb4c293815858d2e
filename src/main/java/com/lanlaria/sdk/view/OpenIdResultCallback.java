package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class OpenIdResultCallback implements ResultCallback {
    final AXEFindPassViewActivity activity;

    OpenIdResultCallback(final AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        if (status == 0) {
            // optString never returns null for a missing key, so showResetView always receives a
            // string.
            String openId = new JSONObject(content).optJSONObject("data").optString("openid");
            AXEFindPassViewActivity.showResetView(this.activity, openId);
        }
    }
}
