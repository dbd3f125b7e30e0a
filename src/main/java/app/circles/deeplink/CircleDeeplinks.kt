package app.circles.deeplink

/**
 * Deep links into the circles screens, in the form the deep link resolver completes
 * ({{APPLICATION_ID}} is replaced by the app's scheme).
 */
object CircleDeeplinks {

    /** The feed of one circle (the "circles/feed/{KEY_CIRCLE_ID}" route). */
    @JvmStatic
    fun forCircle(circleId: String): String = "{{APPLICATION_ID}}://circles/feed/$circleId"
}
