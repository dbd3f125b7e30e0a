/*
 * Starts the start button's glow when the fade-in it listens to ends; showDialog and hideLoading
 * each pass one to their start-button fade.
 */
package completion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.views.GlowFloatingActionButton;

public final class GlowButtonAnimationListener extends AnimatorListenerAdapter {
    public final DravoVioStartFragment fragment;

    public GlowButtonAnimationListener(DravoVioStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The button is read from the binding when the animation ends, and a null button skips the
        // glow.
        GlowFloatingActionButton glowFloatingActionButton = this.fragment.binding.startTrackButton;
        boolean z = true;
        if (glowFloatingActionButton == null) {
            z = false;
        }
        if (z) {
            glowFloatingActionButton.startAnimation();
        }
    }
}
