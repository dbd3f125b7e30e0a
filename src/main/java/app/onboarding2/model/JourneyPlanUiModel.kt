package app.onboarding2.model

/**
 * Texts of the journey-plan onboarding step, already passed through the keyword resolver; the
 * layout binds them as its model.
 */
data class JourneyPlanUiModel(
    val welcomeText: String?,
    val chipText: String?,
    val planTitle: String?,
    val planSubtitle: String?,
    val weeksBottomText: String?,
    val buttonText: String?
)
