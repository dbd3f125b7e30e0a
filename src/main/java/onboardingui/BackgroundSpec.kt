package onboardingui

/**
 * A screen's background colour, what is drawn over it, and whether the default background image
 * shows instead.
 */
data class BackgroundSpec(
    val color: Int,
    val screenBackground: ScreenBackground,
    val showDefaultBackground: Boolean
)
