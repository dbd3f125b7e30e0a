package app.sessions

import java.util.UUID

/**
 * The session state: the first session id, made at creation, the index of the current session
 * (-1 before the first) and the current session's start event.
 */
class QaSettingsFragment(val timeProvider: TimeProvider) {
    val firstSessionId: String = generateNewSessionId()
    var sessionIndex: Int = -1
    var currentSession: SessionStartEvent? = null

    /** A random id of 32 lower-case hex digits. */
    fun generateNewSessionId(): String = UUID.randomUUID().toString().replace("-", "").lowercase()
}
