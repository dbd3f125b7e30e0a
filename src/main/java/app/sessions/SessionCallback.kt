/*
 * Receives each session's start event. It is a suspend function, so SessionInitiator calls it
 * inside a launched coroutine.
 */
package app.sessions

interface SessionCallback {
    suspend fun handleSession(event: SessionStartEvent)
}
