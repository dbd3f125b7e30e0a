package app.ui.onboarding

import androidx.compose.runtime.Composable

import goal.GoalChoice
import goal.GoalStepState

/**
 * Single-choice preview with title, subtitle and CTA enabled; the items vary the optional
 * goalChoice arguments.
 */
val TitleWithCtaPreview: @Composable () -> Unit = {
    val builder: GoalStepState.Builder = goalStepBuilder()
    builder.setSingleChoice(true)
    builder.setTitle("title (with CTA)")
    builder.setSubtitle("subtitle")
    builder.setTitleColor("#e6ffffff")
    builder.setCtaEnabled(true)
    builder.setItems(
        listOf(
            goalChoice("name1", progress = 0.5f),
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
