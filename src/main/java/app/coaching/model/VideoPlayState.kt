/*
 * Closed set of playback states: Playing carries a loading flag, Autoplay carries three timing
 * fields.
 */
package app.coaching.model

sealed class VideoPlayState {
    data class Playing(val isLoading: Boolean = true) : VideoPlayState()
    object Stopped : VideoPlayState()
    object Ended : VideoPlayState()
    data class Autoplay(val overallDurationMilliseconds: Long, val lastStartTime: Long, val timeSpentBeforePause: Long) : VideoPlayState()
}
