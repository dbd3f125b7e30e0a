package app.circles.deeplink

/**
 * Deep links of the circles screens, in the form the deep link resolver completes
 * ({{APPLICATION_ID}} is replaced by the app's scheme).
 */
object CircleDeeplinks {

    /**
     * The share deep link inviting to one circle (share/<option>?circleId=<id>): the invite screen
     * hands it to the share presenter and swaps its option for the medium picked; the circle
     * feed's members call to action opens it.
     */
    @JvmStatic
    fun forCircle(circleId: String): String = "{{APPLICATION_ID}}://share/generic?circleId=$circleId"
}
