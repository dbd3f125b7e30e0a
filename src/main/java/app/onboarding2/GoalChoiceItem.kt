package app.onboarding2

import android.graphics.drawable.Drawable
import co.sylavik.shared.data.OnboardingStepGoalChoice

/**
 * One row of the goal-choice step: the choice with its picture, the background its reveal uses
 * and the reveal icon, which is null when the step hides icons.
 */
data class GoalChoiceItem(
    val choice: OnboardingStepGoalChoice.Choice,
    val image: Drawable,
    val revealBackground: Drawable,
    val revealIcon: Drawable?,
    val hideIcons: Boolean
)
