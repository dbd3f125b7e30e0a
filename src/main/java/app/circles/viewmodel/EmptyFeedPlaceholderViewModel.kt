/*
 * Placeholder feed item that picks an error title or the normal title text.
 */
package app.circles.viewmodel

import co.thefab.mind.R

data class EmptyFeedPlaceholderViewModel(val showRetry: Boolean, val textResourceId: Int) :
    FeedItemViewModel {
    /**
     * isError sets both retry visibility and the string resource, so the error text always comes
     * with retry.
     */
    constructor(isError: Boolean) :
            this(
                isError,
                if (isError) R.string.circles_empty_placeholder_title_for_error else R.string.circles_empty_placeholder_title
            )

    val isRetryVisible = showRetry

    /**
     * Full equality, so a change in either field makes a different item.
     */
    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other == this
    }
}
