package app.ui.onboarding

import goal.GoalChoice
import goal.GoalChoiceModel
import goal.GoalStepMultiChoiceState
import goal.ThemeConfig

// Fixed colours of the goal step previews: white texts and CTA on the onboarding blue.
private const val PREVIEW_TEXT_COLOR = "#FFFFFF"
private const val PREVIEW_BACKGROUND_COLOR = "#0D0997"

/**
 * A goal step builder for previews: empty key, texts and choices, every flag off, no progress, and
 * the preview colours.
 */
fun goalStepBuilder(): ThemeConfig.Builder {
    val builder = GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder()
    builder.key = ""
    builder.backgroundImage = ""
    builder.setTitle("")
    builder.setSubtitle("")
    builder.titleColor = PREVIEW_TEXT_COLOR
    builder.setSubtitleColor(PREVIEW_TEXT_COLOR)
    builder.backgroundColor = PREVIEW_BACKGROUND_COLOR
    builder.isSingleChoice = false
    builder.hideCta = false
    builder.ctaEnabled = false
    builder.randomize = false
    builder.ctaContainerColor = PREVIEW_BACKGROUND_COLOR
    builder.ctaBackgroundColor = PREVIEW_TEXT_COLOR
    builder.ctaColor = PREVIEW_BACKGROUND_COLOR
    builder.progress = 0.0
    builder.setChoices(emptyList())
    return builder
}

/**
 * A preview choice named (and valued) name, in the preview colours; progress is how opaque it
 * shows.
 */
fun goalChoice(name: String, checked: Boolean = false, progress: Float = 1f): GoalChoice =
    GoalChoiceModel(name, name, PREVIEW_TEXT_COLOR, PREVIEW_BACKGROUND_COLOR, progress, checked)
