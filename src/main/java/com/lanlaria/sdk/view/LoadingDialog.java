/*
 * Dialog that shows the axe_layout_dialog_loading layout in the axe_dialog_style theme, with an
 * optional message.
 */
package com.lanlaria.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlaria.sdk.util.NameConfig;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		this(context, null);
	}

	public LoadingDialog(Context context, String msg) {
		super(context, NameConfig.getStyleResources(context, "axe_dialog_style"));
		int layoutId = NameConfig.getLayoutResources(context, "axe_layout_dialog_loading");
		setContentView(layoutId);
		int tvMessageId = NameConfig.getIdResources(context, "tvMessage");
		TextView tvMessage = findViewById(tvMessageId);
		// A null or empty message leaves the layout's own text in tvMessage.
		if (!TextUtils.isEmpty(msg)) {
			tvMessage.setText(msg);
		}
	}
}
