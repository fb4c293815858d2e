/*
 * Base for the SDK's full-screen, dialog-style activities. onCreate requests an orientation from
 * SDKConfig, inflates the shared axe_layout_main container, measures the screen width and then
 * calls the subclass's initViews. Subclasses find views, layouts, strings and dimensions by
 * resource name through NameConfig rather than through R constants. They place their content
 * centered in rl_main through add2Layout, whose width depends on the orientation and on the
 * screenWidth found in initLayout. Helpers also build Base64 JSON strings and signatures for
 * requests.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaria.sdk.model.AXEOrientation;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.util.NameConfig;

import java.util.Map;

public abstract class BaseActivity extends Activity {

	/**
	 * Usable display width in pixels, set by initLayout before initViews runs and 0 until then.
	 */
	protected int screenWidth = 0;
	protected Activity mContext;

	/**
	 * Root container found in axe_layout_main; add2Layout adds content to it.
	 */
	protected RelativeLayout rl_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleOrientation();
		this.mContext = this;
		// initLayout must come before initViews, because subclasses and add2Layout rely on rl_main
		// and screenWidth being set.
		initLayout();
		initViews();
	}

	private void handleOrientation() {
		AXEOrientation orientation = SDKConfig.getInstance().getOrientation();
		// Only PORTRAIT selects portrait; LANDSCAPE or a null orientation falls through to sensor
		// landscape, which still turns between the two landscape sides.
		if (orientation == AXEOrientation.PORTRAIT) {
			//竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			//横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves touch events unconsumed by this activity.
		return false;
	}

	protected abstract void initViews();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the requested orientation after each configuration change.
		handleOrientation();
	}

	/**
	 * Each getView overload resolves the id by name and then calls findViewById; the result is
	 * cast to whatever T the caller assigns, so a wrong view type fails with ClassCastException at
	 * that assignment.
	 */
	public <T extends View> T getView(Dialog dialog, String id) {
		int resource = NameConfig.getIdResources(BaseActivity.this, id);
		return dialog.findViewById(resource);
	}

	public <T extends View> T getView(String id) {
		int resource = NameConfig.getIdResources(BaseActivity.this, id);
		return findViewById(resource);
	}

	public <T extends View> T getView(View v, String id) {
		int resource = NameConfig.getIdResources(BaseActivity.this, id);
		return v.findViewById(resource);
	}

	public View getLayout(String id) {
		int layout = NameConfig.getLayoutResources(BaseActivity.this, id);
		// Inflating with a null parent drops the root's XML layout params, so the caller must
		// supply its own, as add2Layout does.
		return getLayoutInflater().inflate(layout, null);
	}

	protected void showToast(String stringName) {
		int resourceId = NameConfig.getStringResources(this, stringName);
		// Builds a custom toast from axe_layout_toast, sets tv_message to the named string and
		// centers it on screen.
		Toast toast = new Toast(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(NameConfig.getLayoutResources(this, "axe_layout_toast"), null);
		TextView tv = v.findViewById(NameConfig.getIdResources(this, "tv_message"));
		tv.setText(this.getString(resourceId));
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	protected boolean isEmpty(String info) {
		// isEmpty("null") is true and isEmpty(" ") is false, because only null, the empty string
		// and the literal text null count as empty.
		return TextUtils.isEmpty(info) || info.equals("null");
	}

	protected String getStr(Map<String, String> map) {
		String str = DeviceUtils.mapToJson(map);
		// Base64.DEFAULT wraps the output every 76 characters and ends it with a newline; getBytes
		// uses the platform default charset.
		return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
	}

	protected String getSign(Map<String, String> map) {
		// The app key wraps the k=v&... parameter string on both sides before the MD5.
		return BaseViewActivity.signParams(map);
	}

	protected String getIdString(String stringName) {
		int resourceId = NameConfig.getStringResources(this, stringName);
		return this.getString(resourceId);
	}

	private void initLayout(){
		setContentView(getLayout("axe_layout_main"));
		// Stretches the window to full screen so that rl_main can center content within it.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		rl_main = getView("rl_main");
		//计算屏幕宽度，用于最外层布局
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
	}

	protected void add2Layout(View view) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		AXEOrientation orientation = SDKConfig.getInstance().getOrientation();
		if (orientation == AXEOrientation.PORTRAIT) {
			int dialogPadding = (int) DeviceUtils.getDimension(this, NameConfig.getDimens(this, "dialog_padding"));
			// For example, with screenWidth 1080 and a dialog_padding of 40, the content is 1000
			// wide, leaving equal margins on both sides.
			params.width = screenWidth - dialogPadding * 2;
		} else {
			// In landscape the width is the fixed dialog_width dimension, whatever the screen
			// width.
			params.width = (int) DeviceUtils.getDimension(this, NameConfig.getDimens(this, "dialog_width"));
		}
		rl_main.addView(view, params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press is answered false without reaching the superclass handler; every other
		// key goes to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
