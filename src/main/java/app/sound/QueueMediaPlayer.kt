/*
 * Plays raw resources one after another from a shared queue guarded by lock. enqueue creates a
 * MediaPlayer for each resource and queues it. playNext starts the head of the queue and attaches
 * a PlayerCompletionListener to it.
 */
package app.sound

import android.app.Application
import android.media.MediaPlayer
import co.sylavik.shared.Ln
import java.util.LinkedList

class QueueMediaPlayer(application: Application) {
  private val context = application
  @JvmField
  val queue = LinkedList<MediaPlayer>()
  @JvmField
  val lock = Any()
  fun enqueue(vararg resources: Int) {
    resources.forEach {
      val resource = context.resources.getResourceName(it)
      Ln.d("QueueMediaPlayer", "Adding resource to the queue: %s", resource)
      val mediaPlayer = MediaPlayer.create(context, it)
      synchronized(lock) {
        queue.offer(mediaPlayer)
        // A size of 1 after the offer means the queue was empty, so enqueuing three resources into
        // an empty queue starts only the first.
        if (queue.size == 1) {
          playNext()
        }
      }
    }
  }

  fun playNext() {
    synchronized(lock) {
      // peek leaves the head in the queue, so it stays there while it plays.
      val nextPlayer = queue.peek()
      nextPlayer?.let {
        it.start()
        it.setOnCompletionListener(PlayerCompletionListener(this))
      }
    }
  }

}
