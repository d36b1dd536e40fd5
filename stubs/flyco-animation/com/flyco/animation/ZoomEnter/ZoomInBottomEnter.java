// Stand-in for FlycoAnimation's ZoomInBottomEnter: the view rises from below while it grows and
// fades in.
package com.flyco.animation.ZoomEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInBottomEnter extends BaseAnimatorSet {
    @Override
    protected Animator[] animators(View view) {
        float below = view.getResources().getDisplayMetrics().heightPixels / 4f;
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", below, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
