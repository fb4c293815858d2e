package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final CircleIndicatorDrawable owner;
    final int i;

    AlphaUpdateListener(CircleIndicatorDrawable dotsdrawable, int i)
    {
        owner = dotsdrawable;
        this.i = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // The animator is built with ofInt, so the animated value is an Integer; a float animator
        // would fail this cast.
        owner.alphas[i] = ((Integer)valueanimator.getAnimatedValue()).intValue();
        owner.invalidateSelf();
    }
}
