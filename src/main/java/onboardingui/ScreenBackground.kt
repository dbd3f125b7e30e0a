package onboardingui

/**
 * What fills an onboarding screen behind its content: a solid colour, or an image at url with an
 * optional dark scrim over it.
 */
sealed class ScreenBackground {
    abstract val isImageVisible: Boolean
    abstract val isDarkScrimVisible: Boolean

    data class Solid(val color: Int) : ScreenBackground() {
        override val isImageVisible: Boolean get() = false
        override val isDarkScrimVisible: Boolean get() = false
    }

    data class Image(val hasDarkScrim: Boolean, val url: String) : ScreenBackground() {
        override val isImageVisible: Boolean get() = true
        override val isDarkScrimVisible: Boolean get() = hasDarkScrim
    }
}
