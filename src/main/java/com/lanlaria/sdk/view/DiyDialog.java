/*
 * Full-screen, non-cancelable dialog whose content layout is chosen by resource name.
 */
package com.lanlaria.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanlaria.sdk.util.NameConfig;

public class DiyDialog extends Dialog {

	public DiyDialog(Context context, String viewResource) {
		// Style and layout are looked up by name through NameConfig, which throws if either is
		// missing.
		super(context, NameConfig.getStyleResources(context, "axe_dialog_style_fullscreen"));
		int layoutId = NameConfig.getLayoutResources(context, viewResource);
		setContentView(layoutId);
		
		Window window = getWindow();
        setCancelable(false);          
        // Stretches the window to match the parent in both directions, so the dialog fills the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
	}
}
