/*
 * Copies each frame of an int animator into one dot's alpha slot in a CircleIndicatorDrawable and
 * asks it to redraw.
 */
package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleIndicatorDrawable owner;
    final int index;

    AlphaUpdateListener(CircleIndicatorDrawable owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The value is unboxed as Integer, so this listener fits only animators built with
        // ValueAnimator.ofInt.
        owner.alphas[index] = ((Integer)animation.getAnimatedValue()).intValue();
        owner.invalidateSelf();
    }
}
