/*
 * An alert dialog that asks for an internet connection and lets subclasses retry once one is
 * available. onCreate inflates the binding and records whether the device is connected. It wires
 * both the tertiary view and the action button to re-check connectivity, calling onRetry only when
 * connected. Each time the dialog is shown, a fresh iterator over ANIMATION_STEPS drives
 * runAnimations. The height step chains to the next step when its animator ends or is cancelled,
 * and the last step fades the content in, staggered.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import animation.AnimationInterpolators;
import co.thefab.mind.R;
import co.sylavik.shared.Ln;

import com.google.common.collect.UnmodifiableIterator;
import com.google.common.collect.ImmutableList;

import databinding.DialogInternetRequiredBinding;
import app.ui.util.DimensionUtils;
import app.util.support.ConnectivityUtils;

public abstract class DownloadDialog extends AlertDialog {
    /**
     * Step identifiers read back by the switch in runAnimations; they only need to be distinct and
     * match its cases.
     */
    private static final int ANIMATE_HEIGHT = 6;
    private static final int ANIMATE_VIEWS = 7;
    /**
     * Fixed playback order: the container height is animated first, then the content views fade
     * in.
     */
    public static final ImmutableList<Integer> ANIMATION_STEPS = ImmutableList.of(ANIMATE_HEIGHT, ANIMATE_VIEWS);
    /**
     * Null until onCreate runs; runAnimations returns early while it is null.
     */
    public DialogInternetRequiredBinding binding;
    /**
     * Last connectivity result, refreshed on create and on every retry click before onRetry is
     * considered.
     */
    public boolean connected;
    /**
     * Cursor over ANIMATION_STEPS, replaced on each show so a reshown dialog replays both steps
     * from the start; each runAnimations call consumes one entry.
     */
    public UnmodifiableIterator animationSteps;

    public DownloadDialog(Context context) {
        // Passing 0 as the theme lets AlertDialog resolve the alert dialog theme from the context.
        super(context, 0);
    }

    // runs the next pending animation step, if any
    public final void runAnimations() {
        if (animationSteps == null || !animationSteps.hasNext()) {
            return;
        }
        // The step is consumed before it runs, so a step that returns early on a null binding is
        // not retried on the next call.
        int step = (Integer) animationSteps.next();
        switch (step) {
            case ANIMATE_HEIGHT: {
                if (binding == null) {
                    return;
                }
                // Read before the animator starts, so the animation ends at the height the
                // container had when this step began.
                int height = binding.container.getHeight();

                ValueAnimator anim = ValueAnimator.ofInt(height);
                anim.setDuration(300);
                anim.setInterpolator(AnimationInterpolators.DEFAULT);
                // Writes each frame's value into the container's layout params and reassigns them
                // so the new height is laid out.
                anim.addUpdateListener(animation -> {
                    int val = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = binding.container.getLayoutParams();
                    layoutParams.height = val;
                    binding.container.setLayoutParams(layoutParams);
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Advancing from the end callback makes the view step start only after the
                        // height change finishes.
                        runAnimations();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancellation also advances, so a cancelled height animation does not
                        // stall the sequence before the views step.
                        runAnimations();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
                break;
            }
            case ANIMATE_VIEWS: {
                if (binding == null) {
                    return;
                }

                //animate primary view
                binding.primaryView.setAlpha(0f);
                // Alpha is zeroed just before this so the fade starts from fully transparent; it
                // starts 100 ms in and also moves to a 10 dp downward offset.
                binding.primaryView.animate()
                        .setStartDelay(100)
                        .setDuration(300)
                        .setInterpolator(AnimationInterpolators.DEFAULT)
                        .translationY(DimensionUtils.dpToPx(10))
                        .alpha(1f)
                        .setListener(new PrimaryViewRevealListener(this))
                        .start();

                //animate secondary view
                binding.secondaryView.setAlpha(0f);
                // Same fade and slide, starting 100 ms after the primary view for a staggered
                // entrance.
                binding.secondaryView.animate()
                        .setDuration(300)
                        .setInterpolator(AnimationInterpolators.DEFAULT)
                        .setStartDelay(200)
                        .translationY(DimensionUtils.dpToPx(10))
                        .alpha(1f)
                        .setListener(new SecondaryViewRevealListener(this))
                        .start();

                //animate tertiary view
                binding.tertiaryView.setAlpha(0f);
                // Fades only, with no translation, starting at 300 ms.
                binding.tertiaryView.animate()
                        .setDuration(300)
                        .setStartDelay(300)
                        .alpha(1f)
                        .setListener(new TertiaryViewRevealListener(this))
                        .start();

                //animate action button
                if (binding.actionButton.getVisibility() == View.INVISIBLE) {
                    // Only an INVISIBLE button is faded in, starting at 400 ms; a VISIBLE or GONE
                    // button is left as is and gets no listener.
                    binding.actionButton.setAlpha(0f);
                    binding.actionButton.animate()
                            .setDuration(300)
                            .setStartDelay(400)
                            .alpha(1f)
                            .setListener(new VisibilityAnimatorListener(this))
                            .start();
                }
                // No further runAnimations call follows this step, so the sequence ends here.
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.i("DownloadDialog", "DownloadDialog onCreate");
        // Inflated with no parent and not attached, then set as the dialog's content view.
        binding = (DialogInternetRequiredBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_internet_required, null, false, null);
        setContentView(binding.getRoot());
        // Initial state is bound into the layout before any click.
        connected = ConnectivityUtils.isConnected(getContext());
        binding.setConnected(connected);
        // Both retry targets share this logic: re-check, update the binding, and call onRetry with
        // this dialog only when connected; while offline only the bound state changes.
        binding.tertiaryView.setOnClickListener(v -> {
            connected = ConnectivityUtils.isConnected(getContext());
            binding.setConnected(connected);
            if (connected) {
                onRetry(this);
            }
        });
        binding.actionButton.setOnClickListener(v -> {
            connected = ConnectivityUtils.isConnected(getContext());
            binding.setConnected(connected);
            if (connected) {
                onRetry(this);
            }
        });
        // Resetting the iterator here rather than in onCreate lets every show replay the
        // animations.
        setOnShowListener(dialog -> {
            animationSteps = ANIMATION_STEPS.iterator();
            runAnimations();
        });
    }

    /**
     * Invoked from a click once connectivity is confirmed; nothing here dismisses the dialog, so
     * the implementation must do that if needed.
     */
    public abstract void onRetry(DownloadDialog dialog);
}
