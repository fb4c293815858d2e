package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class CircleIndicatorDrawable extends IndicatorDrawable {
    /**
     * One scale and one alpha per dot; the update listeners write these and drawIndicator reads
     * them.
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
        ArrayList arraylist = new ArrayList();
        // Staggered start delays make the pulse travel around the ring; only the first eight
        // entries are used.
        int ai[] = {
            0, 120, 240, 360, 480, 600, 720, 780, 840
        };
        for (int i = 0; i < 8; i++) {
            // Each dot shrinks to 40% and back, and fades from 255 to 77 and back, once per
            // second, forever.
            ValueAnimator valueanimator = ValueAnimator.ofFloat(new float[]{
                1.0F, 0.4F, 1.0F
            });
            valueanimator.setDuration(1000L);
            valueanimator.setRepeatCount(-1);
            valueanimator.setStartDelay(ai[i]);
            registerUpdateListener(valueanimator, new ScaleUpdateListener(this, i));
            ValueAnimator valueanimator1 = ValueAnimator.ofInt(new int[]{
                255, 77, 255
            });
            valueanimator1.setDuration(1000L);
            valueanimator1.setRepeatCount(-1);
            valueanimator1.setStartDelay(ai[i]);
            registerUpdateListener(valueanimator1, new AlphaUpdateListener(this, i));
            arraylist.add(valueanimator);
            arraylist.add(valueanimator1);
        }
        return arraylist;
    }

    @Override
    public final void drawIndicator(Canvas canvas, Paint paint) {
        // Dot radius is a tenth of the width, and the ring sits one dot radius inside the edge,
        // e.g. width 100 gives dot 10 and ring 40.
        float f = getBoundsWidth() / 10;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            int j = getBoundsWidth();
            int k = getBoundsHeight();
            float f1 = getBoundsWidth() / 2 - f;
            // The eight dots are spaced pi/4 apart, starting from the right-hand side.
            double d = (double) i * 0.78539816339744828D;
            float x = (float) ((double) (j / 2) + f1 * Math.cos(d));
            float y = (float) (f1 * Math.sin(d) + (double) (k / 2));
            Point2 point = new Point2(x, y);
            canvas.translate(point.x, point.y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0F, 0F, f, paint);
            canvas.restore();
        }

    }

    final class Point2 {

        public float x;
        public float y;

        public Point2(float f, float f1)
        {
            x = f;
            y = f1;
        }
    }

}
