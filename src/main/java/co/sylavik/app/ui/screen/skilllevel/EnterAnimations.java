package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The entrance of a screen's content: it fades in while rising into place.
 */
public final class EnterAnimations {
    private static final long DURATION_MILLIS = 400L;
    private static final float RISE_DP = 48f;

    private EnterAnimations() {
    }

    public static void animateIn(View view) {
        view.setAlpha(0f);
        view.setTranslationY(RISE_DP * view.getResources().getDisplayMetrics().density);
        view.animate().alpha(1f).translationY(0f).setDuration(DURATION_MILLIS)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
