/*
 * A suspending wrapper that passes one sentence's sound resources to playAll.
 */
package app.sound

import app.speech.SoundResource

internal suspend fun TtsSoundPlayer.playAsync(playlistForSentence: List<SoundResource>) {
  playAll(playlistForSentence)
}
