/*
 * A callback that takes an audioDitherAmount float and integer pitch and pan values on each volume
 * update.
 */
package app.sound

interface VolumeChangeListener {
    fun onVolumeUpdate(audioDitherAmount: Float, pitch: Int, pan: Int)
}
