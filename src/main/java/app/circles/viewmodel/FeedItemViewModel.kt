/*
 * Contract that lets feed lists tell "same item" apart from "same content".
 */
package app.circles.viewmodel

interface FeedItemViewModel {
    fun isSameItem(other: FeedItemViewModel): Boolean
    /**
     * Defaults to equals, which for data classes compares constructor properties.
     */
    fun isContentSame(other: FeedItemViewModel) = this == other
}
