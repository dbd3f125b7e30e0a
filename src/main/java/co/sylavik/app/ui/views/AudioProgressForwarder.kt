/*
 * Passes each volume update on from the player to the controller. It stores the position first and
 * then notifies the controller's listener.
 */
package co.sylavik.app.ui.views

import app.sound.VolumeChangeListener

class AudioProgressForwarder(private val controller: AudioPlaybackController) : VolumeChangeListener {
    override fun onVolumeUpdate(volume: Float, position: Int, duration: Int) {
        controller.currentPosition = position
        controller.listener?.onVolumeUpdate(volume, position, duration)
    }
}
