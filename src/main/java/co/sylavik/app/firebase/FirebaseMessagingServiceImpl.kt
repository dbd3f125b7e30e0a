/*
 * Handles incoming FCM messages and token refreshes. A message meant for another user triggers a
 * token operation instead of being processed. Otherwise the message is summarised into an
 * analytics event and offered to every topic client of the dispatcher. The number of clients that
 * accept it decides the log level and whether onTopicReceived is called. All dependencies are
 * lateinit fields filled by injection in onCreate, which must run before any callback uses them.
 */
package co.sylavik.app.firebase

import analytics.Analytics
import analytics.AnalyticsTracker
import app.di3.ApplicationComponent
import app.di3.ComponentLookup
import app.fcm.FcmTopicHandler
import app.notifications2.NotificationScheduler
import app.storage2.UserStorage
import co.sylavik.shared.Ln
import co.sylavik.shared.operation.FcmTokenOperation
import co.sylavik.shared.operation.OperationQueue
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    /**
     * Accessing these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageDispatcher: FcmTopicHandler
    lateinit var abstractedAnalytics: AnalyticsTracker
    lateinit var messageHelper: NotificationScheduler
    lateinit var userStorage: UserStorage
    lateinit var operationScheduler: OperationQueue

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // With stored id "42", USER_ID "42" is handled and "43" is not. A message without USER_ID
        // is always handled.
        val shouldHandleRemoteMessage = remoteMessage.data["USER_ID"]?.let {
            userStorage.userId == it
        } ?: true

        if (shouldHandleRemoteMessage) {
            // Readable description of the message for the analytics event
            val contents = StringBuilder("[RemoteMessage: ")
            contents.append(remoteMessage.from)
            contents.append(", ")
            contents.append(remoteMessage.to)
            contents.append(", ")
            contents.append(remoteMessage.messageId)
            contents.append(", ")
            contents.append(remoteMessage.messageType)
            contents.append(", ")
            contents.append(remoteMessage.priority)
            for ((key, value) in remoteMessage.data) {
                contents.append(", ")
                contents.append(key)
                contents.append(": ")
                contents.append(value)
            }
            contents.append("]")
            abstractedAnalytics.trackEventLogged("FCM Received", Analytics.EventProperties("Contents", contents.toString()))

            val dispatcher = messageDispatcher
            val from = remoteMessage.from
            val data = remoteMessage.data
            if (from == null) {
                Ln.e("FirebaseCloudMessageDispatcher", "Message with null `from` field was received")
            } else {
                var handledCount = 0
                // Each client is wrapped in its own try, so one throwing client does not stop the
                // rest. A client that throws is not counted.
                for (handler in dispatcher.topicClients) {
                    try {
                        if (handler.handle(from, data)) {
                            handledCount++
                        }
                    } catch (e: Exception) {
                        Ln.wtf("FirebaseCloudMessageDispatcher", e, "Cannot handle message %s, from %s", data, from)
                    }
                }
                // A count of zero only logs a warning. A count of one or more calls
                // onTopicReceived, and a count above one is also reported as unexpected.
                if (handledCount == 0) {
                    Ln.w("FirebaseCloudMessageDispatcher", "Message from %s was not handled", from)
                } else if (handledCount == 1) {
                    Ln.i("FirebaseCloudMessageDispatcher", "Message from %s was handled", from)
                    dispatcher.onTopicReceived(from)
                } else {
                    Ln.wtf("FirebaseCloudMessageDispatcher", "Message from %s was handled %d times", from, handledCount)
                    dispatcher.onTopicReceived(from)
                }
            }
        } else {
            // The message is dropped, and a token operation is queued instead.
            operationScheduler.enqueue(FcmTokenOperation())
        }
    }

    override fun onNewToken(token: String) {
        // The token argument is not used; the queued operation handles the refresh.
        operationScheduler.enqueue(FcmTokenOperation())
    }

    /**
     * Injection fills every lateinit field that the message and token callbacks depend on.
     */
    override fun onCreate() {
        super.onCreate()
        (ComponentLookup.providedComponent(applicationContext) as ApplicationComponent).injectFirebaseMessagingService(this)
    }
}
