/*
 * Immutable value holder, every field defaulted, for video source, duration, orientation and HTML
 * content.
 */
package app.coaching.model

data class CynoDexDetailModel(
    val videoUri: String? = null,
    val durationInSeconds: Long = 0,
    val isPortrait: Boolean = false,
    val contentBaseUrl: String? = null,
    val contentHtml: String? = null,
    val showReadLetterButton: Boolean = false
)
