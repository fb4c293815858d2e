package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.ResourceUtils;

final class AutoLoginCheckClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final ImageView imageView;

    AutoLoginCheckClickListener(AXELoginViewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        activity.protocolChecked = !activity.protocolChecked;
        int imgResId = ResourceUtils.getDrawableId(activity.activity, "axe_icon_check_on");
        int imgResId2 = ResourceUtils.getDrawableId(activity.activity, "axe_icon_check_off");
        imageView.setImageResource(!activity.protocolChecked ? imgResId2 : imgResId);
    }
}
