/*
 * Loading dialog with a single message line, which the user cannot close by tapping outside or by
 * cancelling, and which closes itself after a timeout. Its theme, layout and message view are
 * looked up by name through NameConfig, so construction throws if any of them is missing.
 * showDialog starts a 15-second timer, and the dismiss and cancel listeners set isHide so that a
 * timer firing later does not dismiss the dialog a second time.
 */
package com.lanlaria.mixsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlaria.mixsdk.util.NameConfig;

public class AEXLoadingDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, RadioGroup.OnCheckedChangeListener{

	private TextView msg;
	
	public AEXLoadingDialog(Context context) {
		super(context, NameConfig.getStyleResources(context, "AXEDialog"));
		
		int layoutID = NameConfig.getLayoutResources(context, "sdk_loading_dlg");
		setContentView(layoutID);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// findViewById can still return null if the layout has no view with this ID, which is why
		// setMessage checks msg first.
		msg = findViewById(NameConfig.getIdResources(context, "tvMessage"));
		setOnDismissListener(this);
		setOnCancelListener(this);
	}
	
	private boolean isHide = false;
	/**
	 * Created while the constructor runs, so the timeout is posted to the looper of the thread
	 * that built the dialog.
	 */
	private Handler handler = new Handler();
	public void showDialog(){
		isHide = false;
		// Replaces an earlier timeout with a fresh 15 000 ms one.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 15 * 1000);
		show();
	}
	
	/**
	 * Does nothing when the layout had no tvMessage view.
	 */
	public void setMessage(CharSequence message){
		if(msg != null){
			msg.setText(message);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}
	
	// 超时后若仍在显示则自动关闭
	private Runnable runnable= new Runnable() {
		public void run() {
		if (!isHide)
			dismiss();
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		isHide = true;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		isHide = true;
	}

}
