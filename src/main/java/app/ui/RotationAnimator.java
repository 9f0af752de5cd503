/*
 * Drives an image view through looping rotations about its X and Y axes. start cancels the
 * previous animator set, builds a new one whose animators are chosen by an orientation code,
 * starts it and shows the view. stop cancels a running set and hides the view. The set field is
 * the only state shared between calls.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * Rotates an image view back and forth around its X and/or Y axis
 */
public final class RotationAnimator {

    private final ImageView imageView;
    /**
     * These two angles bound every animation, and each created animator swings from minAngle to
     * maxAngle unless start overrides its values.
     */
    private final float minAngle = -30.0f;
    private final float maxAngle = 30.0f;
    private AnimatorSet animators = new AnimatorSet();

    public RotationAnimator(final ImageView imageView) {
        this.imageView = imageView;
    }

    private ObjectAnimator createRotationXAnimator(final ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationX", new float[]{this.minAngle, this.maxAngle});
        // Each pass lasts 1200 ms and then plays backwards, repeating forever, so the view rocks
        // until it is cancelled.
        animator.setDuration(1200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private ObjectAnimator createRotationYAnimator(final ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationY", new float[]{this.minAngle, this.maxAngle});
        animator.setDuration(1200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public void start(int orientation) {
        // The children and the set are cancelled before the set is replaced, so old animators do
        // not keep moving the view alongside the new ones.
        for (Animator animator : this.animators.getChildAnimations())
            animator.cancel();

        this.animators.cancel();
        this.animators = new AnimatorSet();

        ObjectAnimator animatorX = createRotationXAnimator(this.imageView);
        ObjectAnimator animatorY = createRotationYAnimator(this.imageView);

        final int NO_ORIENTATION = 0;
        final int TOP_LEFT = 1;
        final int TOP_RIGHT = 2;
        final int TOP_RIGHT_AND_BOTTOM_LEFT = 4;
        final int ALL_SIDES = 8;

        switch (orientation) {
            case NO_ORIENTATION:
            case TOP_RIGHT_AND_BOTTOM_LEFT:
                // The view tilts from -30 on X and +30 on Y back to 0 on both, then reverses.
                animatorX.setFloatValues(this.minAngle, 0.0f);
                animatorY.setFloatValues(this.maxAngle, 0.0f);
                this.animators.playTogether(animatorX, animatorY);
                break;

            case TOP_LEFT:
                this.animators.play(animatorX);
                break;

            case TOP_RIGHT:
                this.animators.play(animatorY);
                break;

            case ALL_SIDES:
                // Both axes swing from 0 to -30 and back.
                animatorX.setFloatValues(0.0f, this.minAngle);
                animatorY.setFloatValues(0.0f, this.minAngle);
                this.animators.playTogether(animatorX, animatorY);
                break;

            // Other codes, such as 3, add nothing to the set, yet the set is still started and the
            // view is still shown.
            default:
                break;
        }

        this.animators.start();
        this.imageView.setVisibility(View.VISIBLE);
    }

    public void stop() {
        // A set that is not running leaves the view's visibility untouched.
        if (this.animators != null && this.animators.isRunning()) {
            this.animators.cancel();
            this.imageView.setVisibility(View.INVISIBLE);
        }
    }

}
