/*
 * Renders a single-choice sample goal step with the call-to-action enabled and three choices. The
 * first choice carries a progress of 0.5 and the third passes true to goalChoice. The listener
 * callbacks are left empty.
 */
package app.ui.onboarding

import androidx.compose.runtime.Composable

import goal.GoalChoice
import goal.ThemeConfig

val TitleWithCtaPreview: @Composable () -> Unit = {
    val builder: ThemeConfig.Builder = goalStepBuilder()
    builder.setSingleChoice(true)
    builder.setTitle("title (with CTA)")
    builder.setSubtitle("subtitle")
    builder.setTitleColor("#e6ffffff")
    builder.setCtaEnabled(true)
    builder.setChoices(
        listOf(
            goalChoice("name1", progress = 0.5f),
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
