// Stand-in for FlycoAnimation's BaseAnimatorSet: an enter animation played on a dialog's content.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected abstract Animator[] animators(View view);

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators(view));
        set.setDuration(300);
        set.start();
    }
}
