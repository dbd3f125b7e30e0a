/*
 * Send log output and analytics identity to Firebase Crashlytics. Logs at DEBUG or above become
 * breadcrumbs. Logs at ERROR or above are also recorded as non-fatal exceptions, and one is
 * synthesised when no throwable is given. identify gathers user, device and profile traits and
 * tracker parameters and writes each one as a custom key. Event tracking and flushing are no-ops,
 * so only user id, first-session state and traits reach Crashlytics from the analytics side.
 */
package co.sylavik.app.log

import android.util.Log
import analytics.Analytics
import analytics.UserTraitsBuilder
import text.StringUtils
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import traits.DeviceInfoSource
import traits.ProfileInfoSource
import traits.UserInfoSource
import app.storage2.UserStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree(private val userStorage: UserStorage,
                      private val traitsBuilder: UserTraitsBuilder) : Ln.Tree(), Analytics.AnalyticsListener {

    /**
     * Calls getInstance on every access rather than holding a reference.
     */
    private val crashlyticsInstance: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override fun canHandleDevEvents(): Boolean {
        return false
    }

    override fun getStackTraceString(t: Throwable): String {
        return Log.getStackTraceString(t)
    }

    override fun isSynchronous(): Boolean {
        return false
    }

    override fun log(priority: Int, tag: String, message: String, tr: Throwable?) {
        // With Log.DEBUG at 3 and Log.ERROR at 6, priority 4, tag "Net" and message "timeout" give
        // the breadcrumb "4 Net timeout" and record no exception.
        if (priority >= Log.DEBUG) {
            val logMessage = "$priority $tag $message"
            crashlyticsInstance.log(logMessage)
        }
        if (priority >= Log.ERROR) {
            if (tr == null) {
                // The exception is created here so its trace starts inside the logging code. The
                // loop drops leading logging frames up to the first other frame and keeps every
                // frame from there on. For example, [CrashlyticsTree.log, Ln..., Foo.bar, Baz.qux]
                // becomes [Foo.bar, Baz.qux].
                val e = Exception(message)
                val elements = e.stackTrace
                val withoutLogCaller = arrayListOf<StackTraceElement>()
                // peol turns true at the first non-logging frame and stays true, so later logging
                // frames deeper in the trace are kept.
                var peol = false
                for (i in elements) {
                    if (peol) {
                        withoutLogCaller.add(i)
                    } else if (!isLoggingStackTrace(i)) {
                        withoutLogCaller.add(i)
                        peol = true
                    }
                }
                e.stackTrace = withoutLogCaller.toTypedArray()
                crashlyticsInstance.recordException(e)
            } else {
                // A supplied throwable is recorded with its own trace, untrimmed.
                crashlyticsInstance.recordException(tr)
            }
        }
    }

    override fun track(eventName: String, properties: Analytics.EventProperties, userId: String?, traitsGenerator: UserTraitsBuilder.PropertyCollector?, timestamp: Long) {
        // nothing to do
    }

    override fun flush() {
        // nothing to do
    }

    override fun setUserId(userId: String) {
        // An empty id is ignored, so any id set earlier stays in place.
        if (StringUtils.isEmpty(userId)) {
            return
        }
        crashlyticsInstance.setUserId(userId)
    }

    override fun setUserNew(isNew: Boolean) {
        crashlyticsInstance.setCustomKey("isFirstSession", isNew.toString())
        // The first-run date is added only when stored; isFirstSession is always set.
        if (userStorage.firstRunDate != null) {
            crashlyticsInstance.setCustomKey("firstSeenDateTime", userStorage.firstRunDate.toString())
        }
    }

    override fun identify() {
        // Traits are layered in order: collected properties, then device, user and profile chunks,
        // and finally tracker params. putAll lets tracker params overwrite any earlier key with
        // the same name.
        val collector = traitsBuilder.PropertyCollector()
        collector.collectIdentity()
        collector.collectUser()
        collector.collectDevice()
        val traitsMap = collector.properties
        traitsBuilder.putTraitChunks(DeviceInfoSource(traitsBuilder.deviceStore), traitsMap)
        val builderUserStorage = traitsBuilder.user
        traitsBuilder.putTraitChunks(UserInfoSource(builderUserStorage), traitsMap)
        traitsBuilder.putTraitChunks(ProfileInfoSource(builderUserStorage), traitsMap)
        @Suppress("UNCHECKED_CAST")
        traitsMap.putAll(builderUserStorage.trackerParams as Map<String, Any?>)
        // Every gathered trait becomes a Crashlytics custom key through setTrait.
        for (trait in traitsMap.entries) {
            setTrait(crashlyticsInstance, trait)
        }
        crashlyticsInstance.setCustomKey("gitSha", "2c287cea3")
    }

    /**
     * Check if a [StackTraceElement] belongs to logging.
     */
    private fun isLoggingStackTrace(element: StackTraceElement?): Boolean {
        if (element == null) {
            return false
        }
        // This class must match exactly. Ln and RuntimeAssert use contains, so nested classes such
        // as "...Ln$Tree" also count as logging frames.
        return (element.className == CrashlyticsTree::class.java.name
                || element.className.contains(Ln::class.java.name)
                || element.className.contains(RuntimeAssert::class.java.name))
    }

    /**
     * Sets a trait in the Crashlytics crash reports
     *
     *
     * The trait will be included in the crash reports to identify them
     * The Traits are the segmentation keys
     *
     * @param entry the trait that contains both: KEY and VALUE
     */
    private fun setTrait(crashlytics: FirebaseCrashlytics, entry: Map.Entry<String, Any?>) {
        // A null trait value is stored as the text "null" rather than being skipped.
        val value = entry.value?.toString() ?: "null"
        crashlytics.setCustomKey(entry.key, value)
    }
}
