package trackinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.util.RevealAnimations;

/**
 * Reveal listener of a track row's info: the container is shown when the reveal starts, the
 * description fades in (out when hiding) while the title and subtitle do the opposite, and a
 * hiding reveal leaves the container invisible at its end.
 */
public final class JourneyAnimationListener extends RevealAnimations.NoOpRevealListener {
    public final boolean hide;
    public final TextView journeyDescription;
    public final FrameLayout revealContainer;
    public final TextView trackTitle;
    public final TextView trackSubtitle;

    public JourneyAnimationListener(boolean hide, TextView journeyDescription, FrameLayout revealContainer, TextView trackTitle, TextView trackSubtitle) {
        this.hide = hide;
        this.journeyDescription = journeyDescription;
        this.revealContainer = revealContainer;
        this.trackTitle = trackTitle;
        this.trackSubtitle = trackSubtitle;
    }

    @Override
    public void onRevealStart() {
        revealContainer.setVisibility(View.VISIBLE);
        float textAlpha = hide ? 0f : 1f;
        journeyDescription.animate().alpha(textAlpha).setDuration(200).setStartDelay(100).start();
        trackTitle.animate().alpha(1f - textAlpha).setDuration(200).setStartDelay(100).start();
        trackSubtitle.animate().alpha(1f - textAlpha).setDuration(200).setStartDelay(100).start();
    }

    @Override
    public void onRevealEnd() {
        if (hide) {
            revealContainer.setVisibility(View.INVISIBLE);
        }
    }
}
