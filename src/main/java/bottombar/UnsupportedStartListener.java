/*
 * Animator listener tied to a bottom app bar that acts only when an animation starts; end, cancel
 * and repeat keep the adapter's empty defaults.
 */
package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class UnsupportedStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public UnsupportedStartListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        throw null;
    }
}
