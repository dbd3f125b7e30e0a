/*
 * Waits 400 milliseconds, then calls showRetry on the fragment; it must run inside a coroutine.
 */
package app.postdetails

import kotlinx.coroutines.delay

internal suspend fun delayedRefreshCoroutine(fragment: PostDetailsFragment) {
    delay(400)

    fragment.showRetry()
}
