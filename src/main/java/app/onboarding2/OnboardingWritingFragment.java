package app.onboarding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.alnotra.OnboardingEditorActionListener;
import app.ui.dialogs.ViewClickHandler;
import app.ui.util.KeyboardHelper;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.thefab.mind.R;
import databinding.FragmentOnboardingStepWritingBinding;
import onboarding.AnswerListener;
import text.StringUtils;

/**
 * Onboarding step that asks for a written answer. Done on the keyboard (or continue) saves the
 * text under the step's id and moves the flow on.
 */
public class OnboardingWritingFragment extends BaseFragment implements StepListener {
    public FragmentOnboardingStepWritingBinding binding;
    public OnboardingStepWriting stepWriting;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.stepWriting = (OnboardingStepWriting) requireArguments().getSerializable("ARG_ON_BOARDING_STEP_WRITING");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentOnboardingStepWritingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_step_writing, viewGroup, false, null);
        this.binding.editText.setHint(this.stepWriting.getPlaceholder());
        this.binding.editText.setOnEditorActionListener(new OnboardingEditorActionListener(this, 1));
        this.binding.title.setText(this.stepWriting.getTitle());
        this.binding.subtitle.setText(this.stepWriting.getSubtitle());
        this.binding.button.setText(this.stepWriting.getCta());
        this.binding.button.setOnClickListener(new ViewClickHandler(this, 25));
        return this.binding.getRoot();
    }

    /** Submits when the text allows it: any text, or none when the step may be skipped. */
    public final void onContinueClicked() {
        if (this.stepWriting.isSkipEnabled() || this.binding.editText.getText().length() > 0) {
            submitWriting();
        }
    }

    /**
     * Saves the answer (the placeholder stands in for an empty answer when the step says so) and
     * continues the flow.
     */
    public final void submitWriting() {
        String text = this.binding.editText.getText().toString();
        if (StringUtils.isEmpty(text) && this.stepWriting.shouldSavePlaceholderValueByDefault()) {
            text = this.stepWriting.getPlaceholder();
        }
        KeyboardHelper.hideKeyboard(this.binding.editText);
        FragmentActivity activity = getActivity();
        if (activity instanceof OnboardingFlowHost) {
            OnboardingFlowHost host = (OnboardingFlowHost) activity;
            host.onResult(this.stepWriting.getStepId(), text);
            host.continueOnboarding();
        } else if (activity instanceof AnswerListener) {
            // In a survey the answer is kept under the step id, then the survey moves on.
            AnswerListener listener = (AnswerListener) activity;
            listener.onAnswer(text, this.stepWriting.getStepId());
            listener.onFragmentDismissed(this);
        }
    }

    @Override
    public final String getLogTag() {
        return "OnboardingWritingFragment";
    }
}
