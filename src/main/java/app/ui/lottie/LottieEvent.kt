/*
 * Two singleton outcomes, Finished and Failed, that the animation composables send to their
 * listeners.
 */
package app.ui.lottie

sealed class LottieEvent {
    object Finished : LottieEvent()
    object Failed : LottieEvent()
}
