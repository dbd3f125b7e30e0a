package app.ui.onboarding

import androidx.compose.runtime.Composable

import goal.GoalChoice
import goal.GoalStepState

/**
 * Same list as the CTA preview, but with setHideCta instead of setCtaEnabled, and no item sets
 * progress.
 */
val TitleNoCtaPreview: @Composable () -> Unit = {
    val builder: GoalStepState.Builder = goalStepBuilder()
    builder.setSingleChoice(true)
    builder.setTitle("title (no CTA)")
    builder.setSubtitle("subtitle")
    builder.setTitleColor("#e6ffffff")
    builder.setHideCta(true)
    builder.setItems(
        listOf(
            goalChoice("name1"),
            goalChoice("name2"),
            goalChoice("name3", true)
        )
    )
    val state: GoalStepState = builder.build()
    DsOnBoardingGoalStepList(state, object : OptionListView {
        // No-op listener: the preview only renders.
        override fun addOption(option: GoalChoice?) {}

        override fun clear() {}
    })
}
