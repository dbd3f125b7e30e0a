package onboarding;

import androidx.fragment.app.Fragment;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

/**
 * The host of question steps: told each answer, each goal choice and when a step's fragment is
 * dismissed.
 */
public interface AnswerListener {
    void onFragmentDismissed(Fragment fragment);

    void onAnswer(String answer, String questionKey);

    void onGoalChoiceSelected(OnboardingStepGoalChoice.Choice selectedChoice, String key);
}
