/*
 * Animates up to four margins of a view from each span's start to its end. Every frame it writes
 * into the view's MarginLayoutParams and requests layout. A null span leaves that margin
 * untouched. reverse swaps the spans and arms a listener that swaps them back when the animation
 * ends.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final ObjectAnimator animator;

    public Span topSpan;
    public Span leftSpan;
    public Span rightSpan;
    public Span bottomSpan;

    public MarginAnimator(
        final View view
    ) {
        this.view = view;
        // The view must already have MarginLayoutParams, or this cast throws.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        animator = ObjectAnimator.ofPropertyValuesHolder(view);
        animator.addUpdateListener(this);
    }

    public final void reverse() {
        Span span = rightSpan;
        if (span != null) {
            int temp = span.start;
            span.start = span.end;
            span.end = temp;
        }
        span = leftSpan;
        if (span != null) {
            int temp = span.start;
            span.start = span.end;
            span.end = temp;
        }
        span = topSpan;
        if (span != null) {
            int temp = span.start;
            span.start = span.end;
            span.end = temp;
        }
        span = bottomSpan;
        if (span != null) {
            int temp = span.start;
            span.start = span.end;
            span.end = temp;
        }

        // The listener calls reverse again on end and then removeAllListeners, which also drops
        // the listener that the second reverse adds.
        MarginAnimationListener animatorListenerAdapter = new MarginAnimationListener(this);
        animator.addListener(animatorListenerAdapter);
    }

    @Override
    public final void onAnimationUpdate(
        final ValueAnimator valueAnimator
    ) {
        final float value = valueAnimator.getAnimatedFraction();
        final ViewGroup.MarginLayoutParams layoutParams = this.layoutParams;
        Span span = rightSpan;
        if (span != null) {
            float start = span.start;
            float end = span.end;
            // This is start plus fraction times (end - start). For example, start 0, end 100 and
            // fraction 0.25 give 100 - 0.75 * 100 = 25. The cast truncates toward zero.
            layoutParams.rightMargin = (int) (end - ((1.0F - value) * (end - start)) );
        }
        span = leftSpan;
        if (span != null) {
            float start = span.start;
            float end = span.end;
            layoutParams.leftMargin = (int) (end - ((1.0F - value) * (end - start)) );
        }
        span = topSpan;
        if (span != null) {
            float start = span.start;
            float end = span.end;
            layoutParams.topMargin = (int) (end - ((1.0F - value) * (end - start)) );
        }
        span = bottomSpan;
        if (span !=  null) {
            float start = span.start;
            float end = span.end;
            layoutParams.bottomMargin = (int) (end - ((1.0F - value) * (end - start)) );
        }
        // Changing the params in place does not relayout the view by itself, so this call is
        // needed.
        view.requestLayout();
    }

    /**
     * Mutable, because reverse swaps start and end in place.
     */
    public static final class Span {

        public int start;
        public int end;

        public Span(
            final int start,
            final int end
        ) {
            this.start = start;
            this.end = end;
        }

    }

}
