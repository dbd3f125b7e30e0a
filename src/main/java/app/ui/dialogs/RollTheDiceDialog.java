/*
 * Shows a dice dialog. The negative button tracks a tap and dismisses it. The positive button
 * starts a 300 ms circular reveal of the animation view from the button's center and plays that
 * animation. Dismissal and the positive listener call are left to FrameThresholdListener, which
 * fires once playback passes 80% of the animation's max frame. A positive listener must be set
 * before show, and the frame listener is removed when the dialog leaves the window.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics;
import co.thefab.mind.R;

import databinding.DialogRollTheDiceBinding;
import reveal.AnimationCallbacks;
import reveal.RevealAnimator;
import animation.AnimationInterpolators;
import app.ui.util.RevealAnimations;

/**
 * Dialog that rolls a dice animation to pick a random challenge.
 */
public final class RollTheDiceDialog extends AlertDialog implements View.OnClickListener {

    public final DialogRollTheDiceBinding binding;

    /**
     * Must be set before show(); it is invoked by FrameThresholdListener, not directly by the
     * positive button click.
     */
    public DialogInterface.OnClickListener positiveListener;
    public FrameThresholdListener frameListener;
    /**
     * Starts as the NONE instance so that the first positive tap's cancel() has an object to act
     * on; afterwards it holds the latest reveal.
     */
    public AnimationCallbacks animator = AnimationCallbacks.NONE;
    /**
     * Set by FrameThresholdListener so that the positive action runs only once.
     */
    public boolean positiveClicked;


    public RollTheDiceDialog(Context context) {
        super(context, 0);
        this.binding = (DialogRollTheDiceBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_roll_the_dice, null, false, null);
        binding.negativeButton.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
        setView(binding.getRoot());
    }

    /**
     * Logs a Dialog Button Tap event for the Random Challenge dialog, with the given text, such as
     * "Positive" or "Negative", as its Value.
     */
    public static void trackButtonTap(final String text){
        Analytics.track("Dialog Button Tap", new Analytics.EventProperties("Category", "Challenges Feature", "Screen", "ChallengeListActivity", "ParentName", "Random Challenge", "Value", text), true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.negativeButton) {
            trackButtonTap("Negative");
            // We simply dismiss the dialog on negative click
            dismiss();
        } else if (v.getId() == R.id.positiveButton){

            // Center of the positive button within its parent
            final int[] pos = new int[]{
                    (binding.positiveButton.getLeft() + binding.positiveButton.getRight()) / 2,
                    (binding.positiveButton.getTop() + binding.positiveButton.getBottom()) / 2
            };

            // Initiate circular reveal of the lottie animation view
            final CircularAnimationInfo info = new CircularAnimationInfo(
                    pos[0], pos[1],
                    Math.max(binding.revealCircle.getWidth(), binding.revealCircle.getHeight())
            );
            // Stops any reveal still running from an earlier tap before a new one replaces it.
            animator.cancel();
            // The radius grows from 0 to the larger of revealCircle's width and height, centered
            // on the positive button.
            final RevealAnimator revealAnimator = RevealAnimations.startReveal(binding.animation, info.cx(), info.cy(), 0, info.maxRadius());
            animator = revealAnimator;
            revealAnimator.setInterpolator(AnimationInterpolators.DEFAULT_INTERPOLATOR);
            animator.setDuration(300);
            // Made visible before the reveal starts so that the reveal shows the view from its
            // first frame.
            binding.animation.setVisibility(View.VISIBLE);
            animator.start();

            // Once the dice animation passes 80% of its frames, the positive click is dispatched
            final float thresholdFrame = (80 * binding.animation.getMaxFrame()) / 100.f;
            // For example, a max frame of 150 gives a threshold of 120.0, which is the frame the
            // listener waits to pass.
            frameListener = new FrameThresholdListener(this, thresholdFrame);
            binding.animation.addAnimatorUpdateListener(frameListener);
            binding.animation.playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            // Removing the listener here means no dismissal or positive callback can fire after
            // the dialog is detached from its window.
            binding.animation.removeUpdateListener(frameListener);
            frameListener = null;
        }
    }

    @Override
    public void show() {
        // Without a positive listener, the frame threshold callback would have nothing to call, so
        // showing the dialog fails at once.
        if (positiveListener == null) {
            throw new IllegalStateException("Positive button OnClickListener not set.");
        }
        super.show();
    }

    public static abstract class ColorScheme {

        public abstract int getPrimaryColor();

        public abstract int getSecondaryColor();

        public abstract int getAccentColor();
    }
}
