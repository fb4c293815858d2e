package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleIndicatorDrawable owner;
    final int i;
    ScaleUpdateListener(CircleIndicatorDrawable dotsdrawable, int i)
    {
        owner = dotsdrawable;
        this.i = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // Stores the current scale for dot i, then redraws so the change shows on the next frame.
        owner.scales[i] = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidateSelf();
    }
}
