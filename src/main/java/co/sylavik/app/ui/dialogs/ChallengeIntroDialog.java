/*
 * Animator update listener for the goal-completed dialog. On each frame it copies the animator's
 * current integer value into the new letter header's layout height, so the header's height follows
 * the animation.
 */
package co.sylavik.app.ui.dialogs;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Goal-completed sequence, new letter header: grows the header to the animated height.
 */
public final class ChallengeIntroDialog implements ValueAnimator.AnimatorUpdateListener {
    public final GoalCompletedDialog dialog;

    public ChallengeIntroDialog(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Unbinding nulls the header, so frames that arrive after that change nothing.
        if (dialog.newLetterHeader == null) {
            return;
        }
        ViewGroup.LayoutParams params = dialog.newLetterHeader.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        dialog.newLetterHeader.setLayoutParams(params);
    }
}
