/*
 * Static helpers used by the SDK layer. They read config from assets/config.properties and from
 * the manifest's application meta-data, check connectivity, turn a login response into a User, and
 * join a map into a k=v&k=v string for signing. Read and parse failures print a stack trace and
 * return null or "" instead of throwing.
 */
package com.lanlaria.mixsdk.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.BaseViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Function:工具类
 */
public class SDKTools {

    /**
     * 读取assets/config.properties, 文件缺失返回null
     */
    public static Map<String, Object> getSDKConfigData(Context context) {
        try {
            // A missing file makes open throw an IOException, and a malformed file makes load
            // throw one too. Both reach the catch and give null.
            InputStream in = context.getAssets().open("config.properties");
            Properties properties = new Properties();
            properties.load(in);
            in.close();
            Map<String, Object> map = new HashMap<String, Object>();
            // Every value is stored as a String even though the map's type is Object, so readers
            // must cast to String.
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取Application节点下的meta-data, 没有返回""
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA, the returned ApplicationInfo has a null metaData.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
                // Meta-data the manifest parses as a number or boolean is not a String, so
                // String.valueOf converts it. For example, the integer 123 becomes "123".
                return String.valueOf(appInfo.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNullOrEmpty(String param) {
        return BaseViewActivity.isNullOrEmpty(param);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 解析Login返回的data为User, 没有userId返回null
     */
    public static User parseUser(String content) {
        try {
            // getJSONObject throws if "data" is missing or is not an object. The catch then
            // returns null.
            JSONObject data = new JSONObject(content).getJSONObject("data");
            // optString gives "" for a missing key, so a response without userId returns null. The
            // other fields fall back to "".
            if (isNullOrEmpty(data.optString("userId"))) {
                return null;
            }
            User user = new User();
            user.setUserId(data.optString("userId"));
            user.setOpen_id(data.optString("open_id"));
            user.setUserName(data.optString("userName"));
            user.setToken(data.optString("token"));
            user.setChannelId(data.optString("channelId"));
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String map2Json(Map<String, String> map) {
        return DeviceUtils.mapToJson(map);
    }

    /**
     * 按map的key顺序拼接 k=v&k=v
     */
    public static String buildSignParams(Map<String, String> map) {
        StringBuffer buff = new StringBuffer();
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            buff.append(key).append("=").append(map.get(key));
            if (it.hasNext()) {
                buff.append("&");
            }
        }
        return buff.toString();
    }
}
