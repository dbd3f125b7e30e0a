/*
 * The goal step is read from the fragment arguments in onCreate, and onCreateView needs it to
 * build one checkbox per choice. Each checkbox's click goes to onChoiceClicked, which keeps
 * selectedValues in step with the checked boxes. submit then hands the joined values to the host
 * activity and moves the flow on.
 */
package multichoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.onboarding.multichoice.MultiChoiceMode;
import co.thefab.mind.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Onboarding step where the user picks one goal or several from a list. Continue saves the picked
 * values, comma separated, under the step's key and moves the flow on. A single-choice step without
 * its button continues on the first pick.
 */
public class MultiChoiceGoalFragment extends BaseFragment implements StepListener {
    public OnboardingStepMultiChoiceGoal step;
    /** Values of the picked choices, in the order picked. */
    public final LinkedHashSet<String> selectedValues = new LinkedHashSet<>();
    /**
     * Holds the boxes in the order shown, which may be shuffled, so a single-choice pick can
     * uncheck the others.
     */
    public final List<CheckBox> choiceViews = new ArrayList<>();

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The callback is ignored, because results reach the flow through the host activity in submit.
     */
    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must hold an OnboardingStepMultiChoiceGoal under this key, or the cast
        // fails.
        this.step = (OnboardingStepMultiChoiceGoal) requireArguments().getSerializable("onboarding_step_param");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_onboarding_multi_choice_goal, container, false);
        ((TextView) root.findViewById(R.id.titleTextView)).setText(step.getTitle());
        ((TextView) root.findViewById(R.id.subtitleTextView)).setText(step.getSubtitle());
        // Shuffles a copy, so the step's own choice list keeps its order.
        List<OnboardingStepMultiChoiceGoal.Choice> choices = new ArrayList<>(step.getChoices());
        if (step.getRandomize()) {
            Collections.shuffle(choices);
        }
        LinearLayout choicesContainer = root.findViewById(R.id.choicesContainer);
        for (OnboardingStepMultiChoiceGoal.Choice choice : choices) {
            CheckBox choiceView = new CheckBox(requireContext());
            choiceView.setText(choice.getName());
            choiceView.setOnClickListener(v -> onChoiceClicked(choiceView, choice));
            choiceViews.add(choiceView);
            choicesContainer.addView(choiceView);
        }
        Button continueButton = root.findViewById(R.id.continueButton);
        continueButton.setVisibility(step.getHideCta() ? View.GONE : View.VISIBLE);
        continueButton.setOnClickListener(v -> {
            // Continue does nothing until something is picked, so the button never saves an empty
            // answer.
            if (!selectedValues.isEmpty()) {
                submit();
            }
        });
        return root;
    }

    /** A single-choice step keeps only the last pick; a multi-choice step toggles the pick. */
    public final void onChoiceClicked(CheckBox choiceView, OnboardingStepMultiChoiceGoal.Choice choice) {
        if (step.getMode() == MultiChoiceMode.SINGLE_CHOICE) {
            selectedValues.clear();
            for (CheckBox other : choiceViews) {
                // Checks the tapped box even when the tap just unchecked it. Tapping A and then B
                // leaves {B} and only B checked.
                other.setChecked(other == choiceView);
            }
            selectedValues.add(choice.getValue());
            if (step.getHideCta()) {
                // A step without the button has no other way on, so the first pick submits at
                // once.
                submit();
            }
        } else if (choiceView.isChecked()) {
            selectedValues.add(choice.getValue());
        } else {
            selectedValues.remove(choice.getValue());
        }
    }

    public final void submit() {
        FragmentActivity activity = getActivity();
        // Any other host gets no result and the flow stays on this step.
        if (activity instanceof OnboardingFlowHost) {
            OnboardingFlowHost host = (OnboardingFlowHost) activity;
            // Values are joined in the order first picked. Picking "sleep" and then "focus" saves
            // "sleep,focus".
            host.onResult(step.getKey(), String.join(",", selectedValues));
            host.continueOnboarding();
        }
    }

    @Override
    public final String getLogTag() {
        return "MultiChoiceGoalFragment";
    }
}
