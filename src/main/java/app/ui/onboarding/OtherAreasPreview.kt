/*
 * Renders a sample goal step that shows the list with varied option states. It builds a
 * ThemeConfig from goalStepBuilder with a title, a subtitle and eleven choices. The choices
 * include a repeated label, long text, a true flag and progress values of 0.5. The config then
 * goes to DsOnBoardingGoalStepList together with a listener.
 */
package app.ui.onboarding

import androidx.compose.runtime.Composable

import goal.GoalChoice
import goal.ThemeConfig

val OtherAreasPreview: @Composable () -> Unit = {
    val builder: ThemeConfig.Builder = goalStepBuilder()
    builder.setTitle("Any other areas you would like to improve?")
    builder.setSubtitle("(Select all that fit)")
    builder.setChoices(
        listOf(
            goalChoice("Boost self-appreciation"),
            goalChoice("Build a consistent health routine", true),
            goalChoice("Build a consistent health routine", true, 0.5f),
            goalChoice(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor",
                progress = 0.5f
            ),
            goalChoice("Change my thought patterns"),
            goalChoice("Ut enim ad minim veniam, quis nostrud"),
            goalChoice("Quitting a bad habit"),
            goalChoice("Ut enim ad minim veniam, quis nostrud Ut enim ad minim veniam, quis nostrud"),
            goalChoice("Improve my self-care 1"),
            goalChoice("Improve my self-care 2"),
            goalChoice("Improve my self-care 3")
        )
    )
    val state: ThemeConfig = builder.build()
    DsOnBoardingGoalStepList(state, object : OptionListView {
        // These empty callbacks only satisfy the interface, so the preview acts on no option
        // events.
        override fun addOption(option: GoalChoice?) {}

        override fun clear() {}
    })
}
