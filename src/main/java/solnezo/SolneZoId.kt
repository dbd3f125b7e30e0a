package solnezo

import feed.FeedId

/** The feed id of a live challenge (solneZo). */
class SolneZoId(value: String) : FeedId(value)
