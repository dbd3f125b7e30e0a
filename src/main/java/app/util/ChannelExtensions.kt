package app.util

import kotlinx.coroutines.channels.Channel

/**
 * Offers a one-off event to the channel from non-suspending code. With a buffered channel the
 * event waits there until collected; a full or closed channel drops it.
 */
fun <T> Channel<T>.sendEvent(event: T) {
    trySend(event)
}
