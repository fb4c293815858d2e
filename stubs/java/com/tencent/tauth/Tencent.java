package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the QQ open SDK's sign-in entry (the SDK is not served by any registry; QQ itself
 * is not here). login completes a sign-in at once with a new session for this app id and hands it
 * to the listener, so the project's code runs on; sessions live for this process only.
 */
public class Tencent {
    private static final Map<String, JSONObject> sessions = new HashMap<>();

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean checkSessionValid(String appId) {
        JSONObject session = sessions.get(appId);
        return session != null && session.optLong("expires_time") > System.currentTimeMillis();
    }

    public JSONObject loadSession(String appId) {
        return sessions.get(appId);
    }

    public void initSessionCache(JSONObject session) {
        setOpenId(session.optString("openid"));
        accessToken = session.optString("access_token");
        expiresAt = session.optLong("expires_time");
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject session = new JSONObject();
        try {
            String openId = UUID.nameUUIDFromBytes((appId + activity.getPackageName()).getBytes()).toString().replace("-", "").toUpperCase();
            long expiresIn = 90L * 24 * 3600;
            session.put("ret", 0);
            session.put("openid", openId);
            session.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            session.put("expires_in", String.valueOf(expiresIn));
            session.put("expires_time", System.currentTimeMillis() + expiresIn * 1000);
            session.put("scope", scope);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        sessions.put(appId, session);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(session);
            }
        });
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** The stand-in signs in without another activity, so no result is ever waiting here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
