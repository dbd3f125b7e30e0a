/*
 * Sets each emitted value as both channel volumes.
 */
package app.sound

import android.media.MediaPlayer
import kotlinx.coroutines.flow.FlowCollector

class VolumeSetter(private val player: MediaPlayer) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // Negative values are clamped, so -0.2f becomes 0f.
        val fallbackVolume = value.coerceAtLeast(0f)
        try {
            // IllegalStateException, thrown for a player in an invalid state such as a released
            // one, is swallowed.
            player.setVolume(fallbackVolume, fallbackVolume)
        } catch (ex: IllegalStateException) {
        }
    }
}
