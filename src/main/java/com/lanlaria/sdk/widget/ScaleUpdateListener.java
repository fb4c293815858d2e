package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleIndicatorDrawable owner;
    final int index;
    ScaleUpdateListener(CircleIndicatorDrawable owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // Stores the current scale for dot index, then redraws so the change shows on the next frame.
        owner.scales[index] = ((Float)animation.getAnimatedValue()).floatValue();
        owner.invalidateSelf();
    }
}
