/*
 * ImageView that clips its drawing to a path with rounded top-left and top-right corners and
 * square bottom corners. onLayout records the view's width and height, and onDraw builds the clip
 * path from them before the image is drawn, so the clip follows the latest layout.
 */
package com.lanlaria.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.DeviceUtils;

public class RoundAngleImageView extends ImageView {

    /**
     * Both radii start at 10 px, but init replaces them with 3 dp converted to pixels.
     */
    private int topLeftRadius = 10;
    private int bottomRightRadius = 10;
    float width, height;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Below API 18 the view uses a software layer, since hardware-accelerated drawing there
        // does not support clipPath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        topLeftRadius = DeviceUtils.dpToPx(context, 3);
        bottomRightRadius = topLeftRadius;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int minWidth = Math.max(topLeftRadius, 0) + Math.max(bottomRightRadius, 0);
        int minHeight = Math.max(topLeftRadius, bottomRightRadius);
        // Views too small for the corners draw unclipped; with 6 px radii, width must be at least
        // 12 and height above 6. Before the first layout both are 0, so the clip is skipped.
        if (width >= minWidth && height > minHeight) {
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(width - bottomRightRadius, 0);
            // The control point sits on the corner, so the curve bends from (width - radius, 0) to
            // (width, radius).
            path.quadTo(width, 0, width, bottomRightRadius);  //画右上角
            path.lineTo(width, height);
            // Control and end points equal the current point, so no curve is added and the bottom
            // corners stay square.
            path.quadTo(width, height, width, height);  //画右下角
            path.lineTo(0, height);
            path.quadTo(0, height, 0, height);   //画左下角
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);  //画左上角

            // Clipping before super.onDraw leaves the image pixels outside the path undrawn.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        super.onLayout(change, l, t, r, b);

        // Stored for onDraw, which builds the clip path from these values.
        width = getWidth();
        height = getHeight();
    }

}
