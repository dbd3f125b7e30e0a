package app.sessions

/**
 * One started session: when it began (microseconds), its id, the first session's id and its
 * index since the first.
 */
data class SessionStartEvent(
    val timestampUs: Long,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int
)
