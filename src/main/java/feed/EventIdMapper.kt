/*
 * Maps a feed event to its id rendered as a string.
 */
package feed

import events.FeedEvent

object EventIdMapper : (FeedEvent) -> String {
    override fun invoke(event: FeedEvent): String {
        return event.id().toString()
    }
}
