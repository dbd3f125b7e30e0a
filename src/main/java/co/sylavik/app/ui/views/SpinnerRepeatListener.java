/*
 * Listens to the spinner's sweep animator and, at each repeat, flips the spinner between its
 * shrinking and growing arc phases; the start, end and cancel callbacks do nothing.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;

public final class SpinnerRepeatListener implements Animator.AnimatorListener {
    public final SpinnerDrawable spinner;

    public SpinnerRepeatListener(SpinnerDrawable spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {

    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        spinner.reverse = !spinner.reverse;
        if (spinner.reverse) {
            // Keeps the arc from jumping: a forward phase ends with its start at base + 300, and
            // the reverse phase begins at the new base, which is the old base + 60, the same angle
            // modulo 360.
            spinner.startAngle = (spinner.startAngle + 60f) % 360f;
        }
    }
}
