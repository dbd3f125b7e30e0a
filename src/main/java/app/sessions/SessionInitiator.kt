/*
 * Starts a session as soon as the class is constructed. It records the elapsed time, and
 * initiateSession then increments the shared index, picks an id, stores the start event on
 * sessionState and passes the event to the callback on a new coroutine.
 */
package app.sessions

import app.sessions.settings.SettingsProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitiator(
    val timeProvider: TimeProvider,
    val coroutineContext: CoroutineContext,
    val sessionCallback: SessionCallback,
    val settingsProvider: SettingsProvider,
    val sessionState: QaSettingsFragment
) {

    var lastSessionTimeMs : Long = 0
    init {
        lastSessionTimeMs = timeProvider.getElapsedTime()
        initiateSession()
    }

    /**
     * This initializer runs after init because of declaration order, so the first session has
     * already started when it is created.
     */
    val lifecycleObserver = ChallengeResourceProvider(this)

    fun initiateSession() {
        sessionState.sessionIndex +=1

        // The first session id is reused only if the index is zero after the increment. Starting
        // from -1 gives 0 and the first id; starting from 0 gives 1 and a freshly generated id.
        val sessionId = if (sessionState.sessionIndex == 0) sessionState.firstSessionId else sessionState.generateNewSessionId()

        val event = SessionStartEvent(
            sessionState.timeProvider.getCurrentTimeUs(),
            sessionId,
            sessionState.firstSessionId,
            sessionState.sessionIndex
        )
        // The event is stored before the launch, so currentSession is already set when the
        // callback runs.
        sessionState.currentSession = event
        // Each call builds a new scope on the given context and returns without waiting for
        // handleSession.
        CoroutineScope(coroutineContext).launch {  sessionCallback.handleSession(event)}
    }

}
