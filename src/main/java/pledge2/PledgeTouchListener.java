package pledge2;

import android.view.MotionEvent;
import android.view.View;

import app.alnotra.FingerprintAnimator;
import app.alnotra.StartAnimationAction;
import app.alnotra.ThirdPhaseAction;
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity;

/**
 * Press and hold on the daily pledge circle: a press runs the hold animation, a release before it
 * ends reverts it (as PressHoldTouchListener does on the challenge contract). The activity's
 * hasPendingAction tracks the press. Kind 0 is the only kind its callers pass.
 */
public final class PledgeTouchListener implements View.OnTouchListener {

    public final DailyPledgeActivity activity;
    public final int kind;

    public PledgeTouchListener(DailyPledgeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        FingerprintAnimator anim;
        int eventType = motionEvent.getActionMasked();
        // Consuming ACTION_DOWN lets the rest of the gesture reach this listener.
        if (eventType == MotionEvent.ACTION_DOWN) {
            activity.setHasPendingAction(true);
            anim = activity.fingerprintAnimator;
            anim.animatePhase(2, 1500, 0, anim.getAlphaInterpolator(), new ThirdPhaseAction(anim));
            return true;
        } else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) {
            // Only an active press is reverted; the end of the hold clears the flag first.
            if (activity.getHasPendingAction()) {
                activity.setHasPendingAction(false);
                anim = activity.fingerprintAnimator;
                anim.animatePhase(0, 300, 0, anim.getScaleInterpolator(), new StartAnimationAction(anim));
            }
            return false;
        }
        return true;
    }
}
