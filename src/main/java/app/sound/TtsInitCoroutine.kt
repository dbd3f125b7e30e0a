/*
 * Reads queueChannel until it closes, playing each utterance task and waiting out the given
 * duration for each silence entry; other task types are skipped.
 */
package app.sound

import app.speech.SilenceSoundResource
import app.speech.UtteranceTask
import kotlinx.coroutines.delay

internal suspend fun TtsSoundPlayer.initQueue() {

  val tasks = this.queueChannel
  for (task in tasks) {
    when (task) {
      is UtteranceTask -> play(task)
      is SilenceSoundResource -> delay(task.duration.toLong())
    }
  }
}
