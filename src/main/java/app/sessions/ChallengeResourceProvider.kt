package app.sessions

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the app's activities for the session initiator: leaving an activity records when the app
 * went to the background, and coming back after longer than the restart timeout starts a new
 * session.
 */
class ChallengeResourceProvider(private val initiator: SessionInitiator) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        val interval = initiator.timeProvider.getElapsedTime() - initiator.lastSessionTimeMs
        if (interval > initiator.settingsProvider.sessionRestartTimeoutMs) {
            initiator.initiateSession()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        initiator.lastSessionTimeMs = initiator.timeProvider.getElapsedTime()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
