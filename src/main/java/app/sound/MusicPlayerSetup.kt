/*
 * Setup hooks for a volume listener, start offset and load callback.
 */
package app.sound

interface MusicPlayerSetup {
    fun setVolumeListener(volumeChangeListener: VolumeChangeListener?)
    fun setStartOffset(timeMs: Long)
    fun setOnLoad(onLoadListener: (() -> Unit)?)
}
