/*
 * Renders a single-choice sample goal step with a title colored by an alpha hex string and a
 * hidden call-to-action. It has three choices, the third passing true to goalChoice, and its
 * listener callbacks are empty.
 */
package app.ui.onboarding

import androidx.compose.runtime.Composable

import goal.GoalChoice
import goal.ThemeConfig

val TitleNoCtaPreview: @Composable () -> Unit = {
    val builder: ThemeConfig.Builder = goalStepBuilder()
    builder.setSingleChoice(true)
    builder.setTitle("title (no CTA)")
    builder.setSubtitle("subtitle")
    builder.setTitleColor("#e6ffffff")
    builder.setHideCta(true)
    builder.setChoices(
        listOf(
            goalChoice("name1"),
            goalChoice("name2"),
            goalChoice("name3", true)
        )
    )
    val state: ThemeConfig = builder.build()
    DsOnBoardingGoalStepList(state, object : OptionListView {
        override fun addOption(option: GoalChoice?) {}

        override fun clear() {}
    })
}
