package app.cynodex

/**
 * Which page the video coaching screen shows: the video itself or the content after it.
 */
enum class ScreenPage {
    VIDEO,
    CONTENT,
}
