/*
 * Static Android helpers for unit conversion, describing the device and its network, reading
 * manifest meta-data, JSON and MD5 formatting, toasts, saving images, checking overlay permission,
 * and storing objects in the default SharedPreferences. getDeviceInfo joins Build fields with the
 * current IP from getNetworkAddress. getNetworkAddress picks how to find the IP by connection type
 * and may fall back to getLocalIpAddress. saveObject and loadObject share one storage format: Java
 * serialization encoded as Base64 under a preferences key, so a value is only readable by
 * loadObject if saveObject wrote it. checkFloatPermission chooses between Settings.canDrawOverlays
 * and the reflective checkOpsPermission by API level.
 */
package com.lanlaria.sdk.constant;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DeviceUtils {

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive results: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 获取本机第一个非回环的IPv4地址
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Interfaces are scanned in system enumeration order and the first
                    // non-loopback IPv4 address wins, so with several such interfaces the result
                    // depends on that order; IPv6 addresses are skipped.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        // Returned both when no interface has a usable IPv4 address and when listing interfaces
        // throws SocketException, so callers cannot tell the two apart.
        return "0.0.0.0";
    }

    public static String getDeviceInfo(Activity context) {
        StringBuffer sb = new StringBuffer();
        sb.append(Build.MANUFACTURER + "|");// 设备厂商
        sb.append(Build.MODEL + "|");// 设备型号
        sb.append(Build.VERSION.RELEASE + "|");// 设备版本号

        sb.append(Build.VERSION.SDK_INT + "|");//设备SDK版本号 （int）

        sb.append(android.os.Build.USER + "|");//构建用户名

        String netWork = getNetworkAddress(context);
        sb.append(netWork);

        return sb.toString();
    }

    /**
     * 读取AndroidManifest中Application节点下的meta-data的值
     *
     * @param context
     */
    public static String getMetaData(Activity context, String key) {
        // Stays empty when the key is absent, the application has no meta-data bundle, or the
        // package lookup fails; String.valueOf turns non-string values into text, so an integer
        // 100 becomes "100".
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
                value = String.valueOf(appInfo.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String mapToJson(Map map) {
        String s = "";
        try {
            JSONObject jo = new JSONObject();
            // Each key is cast to String inside the loop, so a non-String key throws
            // ClassCastException and the catch yields an empty result; a null value is dropped
            // because JSONObject.put with null removes the name.
            for (String key : (Set<String>) map.keySet()) {
                jo.put(key, map.get(key));
            }
            s = jo.toString();
        } catch (Exception es) {

        }
        return s;
    }

    public static String md5(byte[] content) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content);
            byte[] tmp = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            // The 16-byte MD5 digest always becomes 32 lowercase hex characters; any failure,
            // including a null content array, returns null.
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // The byte is sign-extended to int, but masking with 0xf after the shift still
                // gives the high nibble: byte 0xA7 (-89) yields 'a' then '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param message 消息内容
     */

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * 保存对象
     *
     * @param context Context
     * @param key     键
     * @param object  需要保存的对象，需要实现Serializable
     */

    public static void saveObject(Context context, String key, Object object) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        try {
            // A null object and a serialization failure both store an empty string, which
            // loadObject reads back as null, so a saved null looks the same as a key that was
            // never saved.
            if (object == null) {
                editor.putString(key, "");
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                // Throws NotSerializableException, an IOException, when the object or anything it
                // references does not implement Serializable.
                oos.writeObject(object);
                byte[] byteArray = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output; loadObject decodes with the
                // same flag.
                String encoded = new String(Base64.encode(byteArray, Base64.DEFAULT));
                editor.putString(key, encoded);
            }
        } catch (IOException e) {
            editor.putString(key, "");
        }
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    //检测悬浮窗权限
    public static boolean checkFloatPermission(Context context) {
        // Starts true, so below API 19 the permission counts as granted without a check; API 23
        // and up asks Settings.canDrawOverlays and treats an exception as denied; API 19 to 22
        // uses checkOpsPermission.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = false;
            try {
                result = Settings.canDrawOverlays(context);
                Log.e("tag", "===checkFloatPermission:-->" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.KITKAT) {
            result = checkOpsPermission(context);
        }
        return result;
    }

    /**
     * 保存图片到本地
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String fileName) {
        // The image goes to the root of primary external storage as fileName.jpg, replacing any
        // file of that name.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File dirFile = new File(path, fileName + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dirFile);
            // JPEG quality 60 out of 100; this boolean becomes the return value, and media
            // registration below runs whatever it is.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //通知系统相册刷新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), dirFile.getAbsolutePath(), fileName, null);
            Uri uri = Uri.fromFile(dirFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是手机号
     */

    public static boolean isPhoneNumber(String phone) {
        // Only a leading '1' and a length of 11 are checked, and the other characters are not
        // examined; a null phone throws NullPointerException.
        return phone.startsWith("1") && phone.length() == 11;
    }

    public static float getDimension(Context context, int resID) {
        return context.getResources().getDimension(resID);
    }

    public static void resetBoolean(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Stores false instead of removing the key, so a later read with a default of true still
        // sees false.
        editor.putBoolean(key, false);
        editor.commit();
    }


    /**
     * Serves API 19 to 22 by calling AppOpsManager.checkOp(int, int, String) through reflection;
     * it returns true only for MODE_ALLOWED, so any other mode or any exception counts as denied.
     */
    private static boolean checkOpsPermission(Context context) {
        boolean result = false;
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return result;
            }
            Class appOpsClass = object.getClass();
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            Method method = appOpsClass.getMethod("checkOp", paramTypes);
            if (method == null) {
                return result;
            }
            // 24: 悬浮窗权限对应的操作码
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(24);
            // Outside an incoming binder call, getCallingUid returns this process's own uid, so
            // the check applies to this app.
            args[1] = Integer.valueOf(Binder.getCallingUid());
            args[2] = context.getPackageName();
            int mode = (Integer) method.invoke(object, args);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
            Log.e("tag", "permissions judge: -->" + ex.toString());
        }
        return result;
    }

    /**
     * 读取对象
     *
     * @param context Context
     * @param key     键
     * @return object 返回对象
     */

    public static Object loadObject(Context context, String key) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String stringBase64 = sp.getString(key, "");
            // An empty or missing entry returns null, and this includes what saveObject writes for
            // null; Base64 or deserialization errors, such as a stored class that can no longer be
            // loaded, also return null.
            if (TextUtils.isEmpty(stringBase64)) {
                return null;
            }
            byte[] base64 = Base64.decode(stringBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * By active network type: mobile scans interfaces for the first non-loopback IPv4, giving an
     * empty string if there is none; Wi-Fi reads WifiInfo; Ethernet uses getLocalIpAddress; any
     * other type, or no connected network, returns an empty string.
     */
    private static String getNetworkAddress(Context context) {
        String netIp = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();//注意：需要权限android.permission.ACCESS_NETWORK_STATE
        if (info != null && info.isConnected()) {
            // 网络类型0：移动，1：WiFi，9:以太网
            int netType = info.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = inetAddresses.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (netType == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                netIp = (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                netIp = getLocalIpAddress();
            }
        }
        return netIp;
    }
}
