/*
 * Builds the bold goal choice screen from the step stored in its arguments. onCreate reads that
 * step into the step field, and onCreateView then draws its title, subtitle and one button per
 * choice, so onCreate must run first. A tap on an enabled button goes through onChoiceClicked,
 * which reports the choice to the hosting activity and moves the flow on.
 */
package onboardingflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.thefab.mind.R;

/**
 * The bold look of the goal choice step: one large button per goal. A tap hands the goal to the
 * host under the step's key and moves the flow on; locked goals cannot be picked.
 */
public class BoldOnboardingGoalChoiceFragment extends BaseFragment implements StepListener {
    public OnboardingStepGoalChoice step;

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
        // The key must match the one used when the arguments were built; requireArguments throws
        // if no arguments were set, and the cast fails if the stored value is not a goal choice
        // step.
        this.step = (OnboardingStepGoalChoice) requireArguments().getSerializable("onboardingStepGoalBoldChoiceArgumentKey");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_onboarding_bold_goal_choice, container, false);
        ((TextView) root.findViewById(R.id.titleTextView)).setText(step.getTitle());
        ((TextView) root.findViewById(R.id.subtitleTextView)).setText(step.getSubtitle());
        LinearLayout choicesContainer = root.findViewById(R.id.choicesContainer);
        // Buttons are added in the order of the step's choices.
        for (OnboardingStepGoalChoice.Choice choice : step.getChoices()) {
            Button choiceView = new Button(requireContext());
            choiceView.setText(choice.getName());
            // A locked choice gets a disabled button, so its click listener never fires.
            choiceView.setEnabled(!choice.isLocked());
            // Each lambda captures its own choice, so a tap reports the goal of the button that
            // was pressed.
            choiceView.setOnClickListener(v -> onChoiceClicked(choice));
            choicesContainer.addView(choiceView);
        }
        return root;
    }

    public final void onChoiceClicked(OnboardingStepGoalChoice.Choice choice) {
        FragmentActivity activity = getActivity();
        // A detached fragment has a null activity and fails this check, as does an activity that
        // is not an OnboardingFlowHost; in both cases the tap does nothing.
        if (activity instanceof OnboardingFlowHost) {
            OnboardingFlowHost host = (OnboardingFlowHost) activity;
            // The goal is handed over before continueOnboarding, so the host already holds it when
            // it moves the flow on.
            host.onGoalChosen(choice, step.getKey());
            host.continueOnboarding();
        }
    }

    @Override
    public final String getLogTag() {
        return "BoldOnboardingGoalChoiceFragment";
    }
}
