/*
 * Toggles the login screen's shared protocolChecked flag on each click and swaps the checkbox
 * image to match. RegisterClickListener reads the same flag before allowing registration.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.ResourceUtils;

final class AgreementCheckClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final ImageView imageView;

    AgreementCheckClickListener(AXELoginViewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        activity.protocolChecked = !activity.protocolChecked;
        int checkOnResId = ResourceUtils.getDrawableId(activity.activity, "axe_icon_check_on");
        int checkOffResId = ResourceUtils.getDrawableId(activity.activity, "axe_icon_check_off");
        // The image follows the flag after the toggle: true shows axe_icon_check_on and false
        // shows axe_icon_check_off. Both drawable ids are looked up by name on every click.
        imageView.setImageResource(!activity.protocolChecked ? checkOffResId : checkOnResId);
    }
}
