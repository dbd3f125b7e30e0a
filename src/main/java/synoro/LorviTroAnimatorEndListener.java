package synoro;

import android.animation.Animator;

import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.shared.data.enums.ActionType;

import app.ui.util.RevealAnimations;

/**
 * Reveal-animation listener that acts only when the animation ends, then plays habit-complete
 * feedback on the hosting screen and saves the habit as done.
 */
public final class LorviTroAnimatorEndListener extends RevealAnimations.NoOpAnimatorListener {
    public final LorviTroFragment fragment;

    public LorviTroAnimatorEndListener(LorviTroFragment lorviTroFragment) {
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity() may be null or another host; isInstance is false for null, so the feedback
        // is then skipped.
        if (LorviTroActivity.class.isInstance(activity)) {
            ((LorviTroActivity) activity).playHabitFeedback(ActionType.HABIT_COMPLETE);
            // The done is saved once the streak shows it, as without a streak view right away.
            ((LorviTroActivity) activity).handleAction(ActionType.HABIT_COMPLETE);
        }
    }
}
