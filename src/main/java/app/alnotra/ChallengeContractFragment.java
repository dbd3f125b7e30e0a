package app.alnotra;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import databinding.FragmentChallengeContractBinding;

import camera.MultiTypeHandler;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;

import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import app.di3.ScreenInjector;

import androidx.core.content.ContextCompat;

import app.storage2.UserStorage;

import app.ui.util.HtmlFormatter;

import androidx.core.view.ViewCompat;

/**
 * Contract screen with a press-and-hold circle driving FingerprintAnimator; pressed tracks whether
 * a hold is in progress.
 */
public class ChallengeContractFragment extends BaseAlnoTraFragment implements FingerprintAnimator.PhaseListener {

    public UserStorage contractService;
    public FingerprintAnimator animator;

    /**
     * Set by PressHoldTouchListener on press, and cleared on release or when a phase ends.
     */
    public boolean pressed = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_challenge_contract;
    }

    @Override
    public final Toolbar getToolbar() {
        return ((FragmentChallengeContractBinding) binding).toolbarLayout.toolbar;
    }

    @Override
    public final ImageView getBackgroundImageView() {
        return ((FragmentChallengeContractBinding) binding).backgroundLayout.backgroundImage;
    }

    @Override
    public final void initBinding(ViewDataBinding viewDataBinding,
                                  boolean recreating) {
        FragmentChallengeContractBinding binding = (FragmentChallengeContractBinding) viewDataBinding;
        super.initBinding(binding, recreating);
        int themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.headerText.setTextColor(themeTextColor);
        int themeTextAlphaColor = ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        binding.topText.setTextColor(themeTextAlphaColor);
        themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.helperText.setTextColor(themeTextColor);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        FragmentActivity fragmentActivity = getActivity();
        VideoPlayerComponent result = ((ScreenInjector) ComponentLookup.providedComponent(fragmentActivity))
                .createVideoComponent(new MultiTypeHandler(this));
        // Only the user storage is taken from the component; it supplies the display name for the
        // top text.
        contractService = result.appComponent.userStorage.get();
    }

    @Override
    public final void onBindingCreated(ViewDataBinding viewDataBinding,
                                       Bundle bundle) {
        FragmentChallengeContractBinding binding = (FragmentChallengeContractBinding) viewDataBinding;
        super.onBindingCreated(binding, bundle);
        Object[] messageArguments = new Object[]{ challengeTitle };
        // The challenge title fills the string's format argument, and the {{NAME}} placeholder is
        // then replaced by the display name.
        String messageTemplate = getString(R.string.challenge_contract_top_text, messageArguments);
        String message = messageTemplate.replace("{{NAME}}",
                contractService.getDisplayName());

        Spanned content = HtmlFormatter.format(message);
        binding.topText.setText(content);
        // Title, subtitle and footer start at alpha 0 and are handed to FingerprintAnimator below.
        binding.titleText.setAlpha(0);
        binding.subtitleText.setAlpha(0);
        binding.footerText.setAlpha(0);

        // Separate drawables for the inner and outer circle, both filled with the CTA colour.
        ShapeDrawable circleDrawable = new ShapeDrawable(new OvalShape());
        circleDrawable.getPaint().setColor(ctaColor);

        View innerCircle = binding.innerCircle;
        ViewCompat.setBackground(innerCircle, circleDrawable);

        ShapeDrawable outerCircleDrawable = new ShapeDrawable(new OvalShape());
        outerCircleDrawable.getPaint().setColor(ctaColor);

        View outerCircleView = binding.outerCircle;
        ViewCompat.setBackground(outerCircleView, outerCircleDrawable);
        outerCircleView.setAlpha(FingerprintAnimator.outerAlphas[0]);

        View.OnTouchListener touchListener = new PressHoldTouchListener(this);
        innerCircle.setOnTouchListener(touchListener);
        // PressHoldTouchListener reads this field on every press, so it must be set before touches
        // arrive.
        this.animator = new FingerprintAnimator(outerCircleView,
                innerCircle,
                binding.fingerprint,
                binding.titleText,
                binding.subtitleText,
                binding.footerText,
                this);
        animator.startAnimation();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // animator is null if the view was destroyed before onBindingCreated ran.
        if (animator != null) {
            animator.cancelAnimations();
        }
    }

    @Override
    public final void run() {
        String originName = getScreenName();
        Analytics.EventProperties properties = new Analytics.EventProperties(
                "Category", "Challenges Feature", "Screen", originName, "Id", challengeUid);
        // Logs the tap with the screen name and challenge id before moving on.
        Analytics.track("Button Tap", properties, true);
        proceed();
    }

    @Override
    public final String getScreenName() {
        return "ChallengeContractFragment";
    }

    @Override
    public final void onPhaseEnd() {
        // Ending a phase clears pressed, so a later release does not revert the animation.
        this.pressed = false;
    }
}
