/*
 * Forwards reveal start and end to an animator listener and fades two view groups in opposite
 * directions. With show false, the reveal view and views become visible, views starting
 * transparent; then otherViews fade out over 300 ms and views fade in over 400 ms. With show true,
 * otherViews fade in over 500 ms and views fade out over 300 ms. Every fade waits 500 ms first.
 */
package co.sylavik.app.ui.screen.spherebenefits;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import reveal.AnimationCallbacks;
import app.ui.util.RevealAnimations;

public final class SphereBenefitsRevealCallback implements AnimationCallbacks.RevealCallback {

    public final boolean show;

    public final Animator.AnimatorListener listener;

    public final SphereBenefitsActivity.SphereBenefitsFragment fragment;

    // may be null
    public final View layout;

    public final View[] otherViews;

    public final View[] views;

    public SphereBenefitsRevealCallback(SphereBenefitsActivity.SphereBenefitsFragment fragment, RevealAnimations.NoOpAnimatorListener listener, RelativeLayout layout, boolean show, View[] views, View[] otherViews) {
        this.fragment = fragment;
        this.listener = listener;
        this.layout = layout;
        this.show = show;
        this.views = views;
        this.otherViews = otherViews;
    }

    @Override
    public final void onRevealEnd() {
        if (show) {
            // After a show reveal, the reveal view is hidden again. The listener then receives a
            // null Animator, so its callbacks must not rely on that argument.
            fragment.binding.card.revealView.setVisibility(View.INVISIBLE);
        }
        listener.onAnimationEnd(null);
    }

    @Override
    public final void onRevealStart() {
        listener.onAnimationStart(null);
        // A null layout skips every view change; only the start event is forwarded.
        if (layout != null) {
            if (!show) {
                fragment.binding.card.revealView.setVisibility(View.VISIBLE);
                for (View view : views) {
                    view.setAlpha(0);
                    view.setVisibility(View.VISIBLE);
                }
            }
            if (!show) {
                for (View view : otherViews) {
                    view.animate().alpha(0).setDuration(300).setStartDelay(500).start();
                }
                for (View view : views) {
                    view.animate().alpha(1).setDuration(400).setStartDelay(500).start();
                }
                return;
            }

            for (View view : otherViews) {
                view.animate().alpha(1).setDuration(500).setStartDelay(500).start();
            }
            for (View premiumView : views) {
                premiumView.animate().alpha(0).setDuration(300).setStartDelay(500).start();
            }
        }
    }
}
