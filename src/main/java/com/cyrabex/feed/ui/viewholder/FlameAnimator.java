/*
 * Builds a one-shot alert on a text view: its width grows from a given minimum to its current
 * width, its white text fades in, holds, fades out, and the width shrinks back. Four
 * ValueAnimators run in order inside one AnimatorSet. A listener shows the view at the start, and
 * hides it and restores its full width on end or cancel. Width changes go through FrameLayout
 * layout params, so the view must sit in a FrameLayout.
 */
package com.cyrabex.feed.ui.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class FlameAnimator {

    /**
     * Scale up text view and show alert.
     *
     * @param view alert text view
     * @return animation or null if text view is null
     */
    Animator createFlameAnimator( TextView view, int min) {
        if (view == null) {
            return null;
        }

        int max = view.getWidth();

        ValueAnimator scale = createWidthAnimator(view, min, max);
        ValueAnimator fadeIn = createFadeInAnimator(view);
        ValueAnimator fadeOut = createFadeOutAnimator(view);
        ValueAnimator backScale = createWidthAnimator(view, max, min);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(scale, fadeIn, fadeOut, backScale);
        set.addListener(new AnimatorListener(view, max));
        return set;
    }

    private ValueAnimator createWidthAnimator(TextView view, float min, float max) {
        final ValueAnimator scale;
        scale = ValueAnimator.ofFloat(min, max);
        scale.setDuration(500);

        // Each frame truncates the float to whole pixels and reassigns the layout params so the
        // new width is laid out.
        scale.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setViewWidth(view, (int) value);
        });
        return scale;
    }

    private ValueAnimator createFadeInAnimator(TextView view) {
        return createColorAnimator(view, 500, 0, 0, 255);
    }

    private ValueAnimator createFadeOutAnimator(TextView view) {
        return createColorAnimator(view, 500, 1000, 255, 0);
    }

    private ValueAnimator createColorAnimator(TextView view, int duration, int delay, int min, int max) {
        // Only the alpha channel changes; red, green and blue stay fixed at the platform white, so
        // for example alpha 128 gives half-transparent white text.
        final int color = ContextCompat.getColor(view.getContext(), android.R.color.white);

        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);

        final ValueAnimator animator;
        animator = ValueAnimator.ofFloat(min, max);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int alpha = (int) value;
            view.setTextColor(Color.argb(alpha, r, g, b));
        });
        return animator;
    }

    private void setViewWidth(View view, int width) {
        // The cast throws ClassCastException unless the view's parent is a FrameLayout. Setting
        // the params again, rather than only mutating them, triggers a new layout pass.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    private class AnimatorListener implements Animator.AnimatorListener {

        private final TextView view;
        private final int width;

        public AnimatorListener( final TextView view, final int init ) {
            this.view = view;
            this.width = init;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            // Resets to full width with transparent text before the first frame, so the view
            // doesn't flash old text or an old size when it becomes visible.
            view.clearAnimation();
            setViewWidth(view, width);
            view.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            view.setVisibility(View.GONE);
            setViewWidth(view, width);
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            view.setVisibility(View.GONE);
            setViewWidth(view, width);
        }

        @Override
        public void onAnimationRepeat( final Animator animation ) {
            // NOP
        }
    }
}
