/*
 * Pairs a play state with progress; defaults to loading Playing, zero ms.
 */
package app.coaching.model

data class CynoDexStatusModel(
    val status: VideoPlayState = VideoPlayState.Playing(),
    val progressInMs: Long = 0L,
)
