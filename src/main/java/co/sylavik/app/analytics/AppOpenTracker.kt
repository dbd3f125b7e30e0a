/*
 * Tracks app opens and closes for analytics. It registers with the process lifecycle at
 * construction and tracks one open per foreground session, from the first started activity that
 * asks for it. It records whether that open came from a notification or was direct, stores the
 * open time and, after onboarding, updates skill level progress. The process ON_STOP event clears
 * the session flag and tracks an App Closed event.
 */
package co.sylavik.app.analytics

import analytics.AnalyticsTracker
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics3.DispatchCallable
import app.dailycheck.SkillManager
import app.datetime.NowSource
import app.repository.SkillLevelRepository
import app.repository.SettingsRepository
import app.storage2.BooleanProperty
import app.storage2.UserStorage
import tasks.Task as Task2
import app.ui.util.ActivityLifecycleAdapter
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import java.util.concurrent.atomic.AtomicBoolean

class AppOpenTracker(val userStorage: UserStorage,
                     val skillManager: SkillManager,
                     val skillLevelRepository: SkillLevelRepository,
                     val cardRepository: SettingsRepository,
                     val onboardingCompleted: BooleanProperty,
                     val analytics: AnalyticsTracker,
                     val dateTimeFactory: NowSource) : LifecycleObserver, ActivityLifecycleAdapter {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    val appOpenTracked = AtomicBoolean(false)

    override fun onActivityStarted(activity: Activity) {
        val baseActivity = if (activity is BaseActivity) {
            activity
        } else null
        // Activities that are not BaseActivity count as not asking, and they leave the flag
        // untouched.
        val shouldTrackAppOpen = baseActivity?.shouldTrackAppOpen() ?: false
        if (shouldTrackAppOpen) {
            // getAndSet lets only the first qualifying start after construction or after a stop
            // track an open; later starts find the flag true and do nothing.
            if (!appOpenTracked.getAndSet(true)) {
                Ln.v("AppOpenTracker", "Application moved to foreground")

                val openedFromNotification = baseActivity?.isOpenedFromNotification() ?: false
                if (openedFromNotification) {
                    Ln.v("AppOpenTracker", "Track application open from notification")
                    analytics.trackNotificationAppOpen()
                } else {
                    Ln.v("AppOpenTracker", "Track application direct open")
                    analytics.trackDirectAppOpen()
                }

                val time = dateTimeFactory.now()
                userStorage.putTimestamp("lastAppOpenDate", time)

                // Progress is updated only once onboarding is complete.
                if (onboardingCompleted.value) {
                    Task2.call { updateSkillLevelProgress() }
                }
            }
        }
    }

    private fun updateSkillLevelProgress() {
        // Stores the count of undismissed cards plus unread headlines of the current track.
        DispatchCallable(this, 0).call()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        // Tracks App Closed only if an open was tracked, and resets the flag so the next
        // foreground start is tracked again.
        if (appOpenTracked.getAndSet(false)) {
            Ln.v("AppOpenTracker", "Application moved to background")
            analytics.trackNamedEvent("App Closed")
        }
    }
}
