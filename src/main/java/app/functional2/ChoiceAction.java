/*
 * Callback for a selected onboarding goal choice, given along with its container view and text
 * view.
 */
package app.functional2;

import android.view.View;
import android.widget.TextView;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

public interface ChoiceAction<T1, T2, T3> {

    void onChoiceSelected(OnboardingStepGoalChoice.Choice choice, View container, TextView textView);
}
