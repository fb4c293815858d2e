/*
 * Loading dialog whose style, layout and message view are looked up by resource name through
 * ResourceUtils; a null or empty message keeps the layout's own text.
 */
package com.lanlaria.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ResourceUtils;

public final class RequestLoadingDialog extends Dialog {
    public RequestLoadingDialog(Context context,String message)
    {
        super(context,  ResourceUtils.getStyleId(context, "axe_dialog_style"));
        setContentView(ResourceUtils.getLayoutId(context, "axe_layout_dialog_loading"));
        TextView textView = findViewById(ResourceUtils.getViewId(context, "tvMessage"));
        if(!TextUtils.isEmpty(message)){
            textView.setText(message);
        }

    }
}
