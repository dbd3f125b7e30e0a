/*
 * Maps a celebration type to a bundled raw sound and plays it. Each call creates a new MediaPlayer
 * that is released on completion.
 */
package ui.celebration

import android.content.Context
import android.media.MediaPlayer

import co.thefab.mind.R

object CelebrationSoundPlayer {

  fun play(context: Context, type: CelebrationSound) {

    // When is used as an expression without an else branch, so every CelebrationSound case must
    // map to a resource.
    val soundRes = when (type) {
      CelebrationSound.Ritual -> R.raw.ritual_celebrate
      CelebrationSound.Habit -> R.raw.habit_done
    }

    val player = MediaPlayer.create(context, soundRes)
    player.start()
    player.setOnCompletionListener { it.release() }
  }

}
