/*
 * Holds at most one AudioPlayer and forwards playback, fade, volume, looping and seek calls to it;
 * with none loaded these calls do nothing or report false or 0. loadPlayers releases the current
 * player and builds a new one by playerType. Native and exo types get an ExoAudioPlayer. The music
 * type gets a CrossFadeAudioPlayer when looping with a positive crossfade duration, and a
 * LoopingAudioPlayer otherwise. The start offset and the listener fields are copied onto each new
 * player, so set them before loading.
 */
package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import app.player.AudioPlayer
import app.player.CrossFadeAudioPlayer
import app.player.ExoAudioPlayer
import app.player.LoopingAudioPlayer
import app.player.MediaAudioPlayer
import co.sylavik.app.ui.views.AudioStreamType
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert

class MusicHandler(
    private val streamType: Int,
    private val usage: Int,
    volumeFraction: Float,
    private val playerType: AudioStreamType
) : MusicPlayer, StreamVolumeControl, MusicPlayerSetup {

    /**
     * Null before the first load and after release.
     */
    private var player: AudioPlayer? = null
    /**
     * Upper bound of the fade range set by fadeTo; stays 100 unless the constructor fraction is at
     * most 1.
     */
    private var volume = 100
    @JvmField
    var volumeListener: VolumeChangeListener? = null
    @JvmField
    var onLoadListener: (() -> Unit)? = null
    /**
     * Runs when a track has played to its end.
     */
    @JvmField
    var listener: (() -> Unit)? = null
    /**
     * Remembered here so every player built by a later load gets the same offset.
     */
    private var startOffset: Long = 0

    /**
     * Defaults to the ring stream, media usage, the MediaPlayer-based player type and a fraction
     * of 1.0f, which gives a volume of 100.
     */
    constructor() : this(AudioManager.STREAM_RING, AudioAttributes.USAGE_MEDIA, AudioStreamType.MUSIC_PLAYER)

    constructor(
        streamType: Int,
        usage: Int,
        playerType: AudioStreamType
    ) : this(streamType, usage, 1.0f, playerType)

    init {
        Ln.i("MusicHandler", "set Stream type value: %d Usage %d", streamType, usage)
        // A fraction up to 1 is scaled to the 0-100 range.
        if (volumeFraction <= 1) {
            // For example, 0.5f gives 50, 1.5f leaves the default 100, and toInt truncates, so
            // 0.333f gives 33.
            volume = (volumeFraction * 100).toInt()
        }
    }

    /**
     * Goes only to the current player and is not stored, so a later load does not reapply it.
     */
    override fun setVolume(percent: Int) {
        player?.setVolume(percent)
    }

    /**
     * Same as loadPlayers with a zero crossfade duration, which never builds a crossfading player.
     */
    fun load(context: Context, path: AudioSource?, shouldLoop: Boolean, onLoad: () -> Unit) {
      loadPlayers(context, path, shouldLoop, 0, onLoad)
    }

    fun loadPlayers(context: Context, path: AudioSource?, shouldLoop: Boolean, crossFadeDuration: Int, onLoad: () -> Unit) {
        Ln.i("MusicHandler", "loadPlayers with path: %s", path)
        // Frees the replaced player before a new one is built.
        player?.release()
        // Crossfading needs both conditions: shouldLoop true with 0 ms still gives a plain
        // LoopingAudioPlayer.
        val shouldCrossfade = shouldLoop && crossFadeDuration > 0
        player = when (playerType) {
            AudioStreamType.NATIVE_PLAYER, AudioStreamType.EXO_PLAYER -> {
                if (shouldCrossfade) {
                    RuntimeAssert.crashInDebug(
                        "shouldn't use cross fade params" +
                            " with exo player"
                    )
                }
                // The crossfade duration is not passed here, so it has no effect on this path.
                ExoAudioPlayer(
                    context,
                    path,
                    onLoad,
                    streamType,
                    usage,
                    shouldLoop
                )
            }
            AudioStreamType.MUSIC_PLAYER -> {
                val builder: MediaAudioPlayer = if (shouldCrossfade) {
                    CrossFadeAudioPlayer(
                        crossFadeDuration
                    )
                } else {
                    LoopingAudioPlayer(shouldLoop)
                }
                builder.setContext(context)
                builder.setStreamType(streamType)
                builder.setUsage(usage)
                builder.setSource(path)
                builder.setStartOffset(startOffset)
                // This call gets the per-call onLoad, which the exo path takes as a constructor
                // argument; onLoadListener is the separate field-level callback.
                builder.setListener(onLoad)
                builder.setOnLoadListener(onLoadListener)
                builder.setVolumeListener(volumeListener)
                builder.apply()
                builder
            }
        }
        player?.setStartOffset(startOffset)
        player?.setOnLoad(onLoadListener)
        player?.setVolumeListener(volumeListener)
        // Wrapping listener in a lambda means the field is read at completion time, so assigning
        // it after loading still takes effect, and null runs nothing.
        player?.onComplete = { listener?.invoke() }
        player?.apply()
    }

    /**
     * Loads the source and starts it at full volume once loaded, then runs onLoad.
     */
    fun play(context: Context, path: AudioSource?, shouldLoop: Boolean, onLoad: (() -> Unit)?) {
        load(context, path, shouldLoop) {
            // Sets the player's fade range to 0 up to the stored volume, as start does.
            fadeTo(0)
            onLoad?.invoke()
        }
    }

    fun start() {
        // Meant for an already loaded player; does nothing when none is loaded.
        fadeTo(0)
    }

    /**
     * Fades out over fadeMs, then pauses; fadeTo resumes.
     */
    fun pause(fadeMs: Int) {
        player?.setPriority(fadeMs)
    }

    /**
     * Fades out over fadeMs, then stops and rewinds.
     */
    fun stop(fadeMs: Int) {
        player?.stop(fadeMs)
    }

    fun fadeTo(targetVolume: Int) {
        player?.setFadeRange(targetVolume, volume)
    }

    fun release() {
        player?.release()
        // Clearing the reference turns the forwarding methods into no-ops until the next load.
        player = null
    }

    override fun setPriority(priority: Int) {
        player?.setPriority(priority)
    }

    /**
     * With no player loaded, isReady and isPlaying report false, and getDuration and getVolume
     * report 0.
     */
    override fun isReady(): Boolean {
        return player?.isReady() ?: false
    }

    override fun getDuration(): Int {
        return player?.getDuration() ?: 0
    }

    override fun isPlaying(): Boolean {
      return  when(player){
           null -> false
           else -> player!!.isPlaying()
        }
    }

    override fun setFadeRange(minVolume: Int, maxVolume: Int) {
        player?.setFadeRange(minVolume, maxVolume)
    }

    override fun setStartOffset(timeMs: Long) {
        startOffset = timeMs
        player?.setStartOffset(timeMs)
    }

    override fun setLooping(loops: Int) {
        player?.setLooping(loops)
    }

    override fun setLoopCount(loopCount: Int) {
        player?.setLoopCount(loopCount)
    }

    override fun setOnLoad(onLoadListener: (() -> Unit)?) {
        // Always throws; loadPlayers reads the onLoadListener field instead.
        throw NullPointerException()
    }

    override fun setVolumeListener(volumeChangeListener: VolumeChangeListener?) {
        // Always throws; loadPlayers reads the volumeListener field instead.
        throw NullPointerException()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    override fun setVolumes(leftVol: Int, rightVol: Int) {
        player?.setVolumes(leftVol, rightVol)
    }
    override fun setStreamVolume(volume: Int) {
        player?.setStreamVolume(volume)
    }
    override fun setBalance(balance: Int) {
        player?.setBalance(balance)
    }

    override fun getVolume(): Int {
        return player?.getVolume() ?: 0
    }
}
