/*
 * Turns touches on the contract circle into FingerprintAnimator phases and keeps the fragment's
 * pressed flag in step with them.
 */
package app.alnotra;

import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the hold animation while the circle is pressed and reverts it on release.
 */
public final class PressHoldTouchListener implements View.OnTouchListener {

    public final ChallengeContractFragment fragment;

    public PressHoldTouchListener(ChallengeContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        final boolean result;
        FingerprintAnimator anim;
        int eventType = motionEvent.getActionMasked();
        // Action code 0 is ACTION_DOWN. The flag is set and phase 2 runs for 1500 ms with the
        // alpha interpolator, followed by ThirdPhaseAction. Returning true keeps the rest of the
        // gesture's events coming to this listener.
        if (eventType == 0) {
            fragment.pressed = true;
            anim = fragment.animator;
            anim.animatePhase(2, 1500, 0, anim.getAlphaInterpolator(), new ThirdPhaseAction(anim));
            result = true;
        } else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) {
            // The 300 ms revert to phase 0 runs only if pressed is still set; once onPhaseEnd has
            // cleared it, a release does nothing.
            if (fragment.pressed) {
                fragment.pressed = false;
                anim = fragment.animator;
                anim.animatePhase(0, 300, 0, anim.getScaleInterpolator(), new StartAnimationAction(anim));
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
