package mapping

import android.content.Context

/**
 * Turns notification feed items into what their cards show; holds the context the card texts are
 * read from.
 */
class NotificationFeedMapper(val context: Context)
