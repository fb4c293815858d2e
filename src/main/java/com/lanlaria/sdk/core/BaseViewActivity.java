/*
 * Base for the SDK's full-screen activities: onCreate locks orientation to SDKConfig, inflates the
 * shared main layout, records the screen width and then calls the subclass's initViews, which
 * builds its own content into rootLayout. Helpers look up layouts, views, strings and dimensions
 * by resource name through ResourceUtils, so subclasses need no generated R constants. The static
 * encodeParams and signParams prepare request parameters as Base64 JSON and an MD5 signature keyed
 * by the app key. The activity ignores back-key presses and never consumes touches itself.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.ResourceUtils;
import com.lanlaria.sdk.model.AXEOrientation;

import java.util.Iterator;
import java.util.Map;

public abstract class BaseViewActivity extends Activity {
    public Activity activity;
    public RelativeLayout rootLayout;

    protected int screenWidth = 0;

    /**
     * Serializes the map to JSON and Base64-encodes its bytes in the platform default charset;
     * Base64.DEFAULT inserts line breaks into long output.
     */
    public static String encodeParams(Map params) {
        String paramstr = DeviceUtils.mapToJson(params);
        return Base64.encodeToString(paramstr.getBytes(), Base64.DEFAULT);
    }

    /**
     * Joins entries as key=value separated by & in the map's own iteration order, so the signature
     * depends on that order, then wraps the string with the app key on both sides and MD5-hashes
     * it. Example: {a=1, b=2} with key K hashes "Ka=1&b=2K". Keys and values must be Strings or
     * the casts fail.
     */
    public static String signParams(Map params) {
        boolean first = true;
        Iterator it = params.keySet().iterator();
        StringBuffer buff = new StringBuffer();
        while (it.hasNext()) {
            String key = (String) it.next();
            String val = (String) params.get(key);
            if (first) {
                first = false;
            } else {
                buff.append("&");
            }
            buff.append(key).append("=").append(val);
        }
        String paramsStr = buff.toString();
        String appKey = SDKDelegate.getAppKey();
        String signstr = appKey + paramsStr + appKey;

        return DeviceUtils.md5(signstr.getBytes());
    }

    /**
     * Sensor variants let the device flip within the chosen portrait or landscape pair.
     */
    private void updateOrientation() {
        if (SDKConfig.getInstance().getOrientation() == AXEOrientation.PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    protected abstract void initViews();

    /**
     * Also treats the literal text "null" as empty, which is what String.valueOf gives for a null
     * reference.
     */
    public static boolean isNullOrEmpty(String param) {
        return TextUtils.isEmpty(param) || param.equals("null");
    }

    public final View findDialogViewByName(Dialog dialog, String viewName) {
        return dialog.findViewById(ResourceUtils.getViewId(this, viewName));
    }

    public final View findViewByName(View root, String viewName) {
        return root.findViewById(ResourceUtils.getViewId(this, viewName));
    }

    public final View inflateLayout(String layoutName) {
        return getLayoutInflater().inflate(ResourceUtils.getLayoutId(this, layoutName), null);
    }

    /**
     * Centers the view. In portrait the width is the screen width minus dialog_padding on each
     * side, e.g. 1080 px with 48 px padding gives 984 px; in landscape the fixed dialog_width
     * dimension is used. Needs onCreate to have set screenWidth and rootLayout first.
     */
    public final void addCenteredView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (SDKConfig.getInstance().getOrientation() == AXEOrientation.PORTRAIT) {
            int dialogPadding = (int) DeviceUtils.getDimension(this, ResourceUtils.getDimenId(this, "dialog_padding"));

            params.width = this.screenWidth - dialogPadding * 2;
        } else {
            params.width = (int) DeviceUtils.getDimension(this, ResourceUtils.getDimenId(this, "dialog_width"));
        }

        rootLayout.addView(view, params);
    }

    /**
     * stringName is a string resource name, not the text; the custom axe_layout_toast layout gives
     * the message the SDK style, centered on screen.
     */
    public final void showToast(String stringName) {
        int messageId = ResourceUtils.getStringId(this, stringName);
        Toast toast = new Toast(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(ResourceUtils.getLayoutId(this, "axe_layout_toast"), null);
        TextView textMessage = view.findViewById(ResourceUtils.getViewId(this, "tv_message"));

        textMessage.setText(getString(messageId));
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public final String getStringByName(String name) {
        int id = ResourceUtils.getStringId(this, name);
        return getString(id);
    }

    /**
     * Reapplies the SDKConfig orientation after each configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is requested before any content is inflated.
        updateOrientation();

        activity = this;

        setContentView(inflateLayout("axe_layout_main"));

        // Makes the window fill the screen so rootLayout spans it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rootLayout = findViewById(ResourceUtils.getViewId(this, "rl_main"));

        // Width in pixels of the default display, read before initViews so subclasses calling
        // addCenteredView get a non-zero width.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        this.screenWidth = size.x;

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skips super for back key-down, so the activity's default back handling is not started
        // from this press.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
