/*
 * Watches the dice animation's frames, and the first time the current frame passes thresholdFrame
 * it sets positiveClicked, tracks a "Positive" tap, dismisses the dialog and calls its positive
 * listener with R.id.positiveButton. Because positiveClicked is checked first, later frames do
 * nothing.
 */
package app.ui.dialogs;

import android.animation.ValueAnimator;

import co.thefab.mind.R;

public final class FrameThresholdListener implements ValueAnimator.AnimatorUpdateListener {
    public final RollTheDiceDialog dialog;
    public final float thresholdFrame;

    public FrameThresholdListener(RollTheDiceDialog dialog, float thresholdFrame) {
        this.dialog = dialog;
        this.thresholdFrame = thresholdFrame;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RollTheDiceDialog d = this.dialog;
        if (!d.positiveClicked && d.binding.animation.getFrame() > thresholdFrame) {
            d.positiveClicked = true;
            RollTheDiceDialog.trackButtonTap("Positive");
            d.dismiss();
            d.positiveListener.onClick(d, R.id.positiveButton);
        }
    }
}
