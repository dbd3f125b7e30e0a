/*
 * Implements TopicClient by passing topic subscribe and unsubscribe calls to the FirebaseMessaging
 * singleton, wrapping each returned task with TaskUtils into Task2.
 */
package app.auth

import app.fcm.TopicClient
import com.google.firebase.messaging.FirebaseMessaging
import tasks.Task as Task2
import co.sylavik.shared.util.TaskUtils

class FirebaseTopicManager : TopicClient {
  override fun subscribe(topic: String): Task2<Void> = TaskUtils.toFabulousTask(
      FirebaseMessaging.getInstance().subscribeToTopic(topic))


  override fun unsubscribe(topic: String): Task2<Void> = TaskUtils.toFabulousTask(
      FirebaseMessaging.getInstance().unsubscribeFromTopic(topic))
}
