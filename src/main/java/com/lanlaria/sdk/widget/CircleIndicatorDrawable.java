/*
 * Draws a loading spinner of eight dots on a ring and animates them. createAnimators builds a
 * scale animator and an alpha animator for each dot, and their update listeners write into the
 * scales and alphas arrays. drawIndicator reads those arrays on every frame to size and fade each
 * dot. Staggered start delays make the shrink-and-fade pulse travel around the ring.
 */
package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class CircleIndicatorDrawable extends IndicatorDrawable {
    /**
     * One entry per dot, indexed like the loop in drawIndicator; 1 means full size and 255 full
     * opacity until the animators start.
     */
    float[] scales;
    int[] alphas;

    public CircleIndicatorDrawable() {
        scales = new float[]{
            1F, 1F, 1F, 1F, 1F, 1F, 1F, 1F
        };
        alphas = new int[]{
            255, 255, 255, 255, 255, 255, 255, 255
        };
    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // Start delay in ms for dot i; with a 1000 ms cycle, dot 3 starts pulsing 360 ms after dot
        // 0.
        int delays[] = {
            0, 120, 240, 360, 480, 600, 720, 780, 840
        };
        for (int i = 0; i < 8; i++) {
            // Each cycle shrinks a dot to 40% and back over 1000 ms, repeating forever; the alpha
            // animator below fades from 255 to 77, about 30%, in step with it.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0F, 0.4F, 1.0F);
            scaleAnim.setDuration(1000L);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            registerUpdateListener(scaleAnim, new ScaleUpdateListener(this, i));
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000L);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            registerUpdateListener(alphaAnim, new AlphaUpdateListener(this, i));
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    @Override
    public final void drawIndicator(Canvas canvas, Paint paint) {
        // Integer division gives a dot radius of a tenth of the width, for example 10 for both 100
        // and 105 px. ringRadius keeps whole dots inside the bounds: at 100 px wide, dot centres
        // sit 40 px from the middle.
        float radius = getBoundsWidth() / 10;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            int width = getBoundsWidth();
            int height = getBoundsHeight();
            float ringRadius = getBoundsWidth() / 2 - radius;
            // Dots are 45 degrees apart, starting to the right of the centre; canvas y grows
            // downward, so i = 2 sits directly below the centre.
            double angle = i * (Math.PI / 4);
            float x = (float) (width / 2 + ringRadius * Math.cos(angle));
            float y = (float) (ringRadius * Math.sin(angle) + height / 2);
            Point point = new Point(x, y);
            // save and restore wrap the translate and scale so each dot starts from an
            // untransformed canvas, and scaling after translating shrinks the dot around its own
            // centre.
            canvas.translate(point.x, point.y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0F, 0F, radius, paint);
            canvas.restore();
        }

    }

    final class Point {

        public float x;
        public float y;

        public Point(float x, float y)
        {
            this.x = x;
            this.y = y;
        }
    }

}
