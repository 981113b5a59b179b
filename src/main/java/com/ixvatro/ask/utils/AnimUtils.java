/*
 * Plays the rotate_down or rotate_up animator resource on a view, turning it about its centre;
 * each call inflates a fresh Animator, so repeated calls on the same view run independently.
 */
package com.ixvatro.ask.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;

import com.ixvatro.ask.R;

public class AnimUtils {
    public static void rotateDown(Context context, View target) {
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.rotate_down);
        // The pivot is the view's centre in whole pixels, e.g. a width of 101 gives 50; before
        // layout both sizes are 0, so the pivot falls on the top-left corner.
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        animator.setTarget(target);
        animator.start();
    }

    public static void rotateUp(Context context, View target) {
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.rotate_up);
        animator.setTarget(target);
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        animator.start();
    }
}
