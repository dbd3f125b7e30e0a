package app.player

import android.os.Handler
import android.os.Looper
import app.sound.MusicPlayer
import app.sound.MusicPlayerSetup
import app.sound.StreamVolumeControl
import app.sound.VolumeChangeListener

/**
 * One track on one playback engine, as MusicHandler drives it. Volumes are percents (0-100),
 * times are milliseconds. What the calls do, by what their callers expect:
 * - apply(): starts preparing the source; isReady() is true until it is prepared, then the load
 *   callbacks run.
 * - setFadeRange(fadeMs, maxVolume): plays (or resumes), rising to maxVolume over fadeMs.
 * - setPriority(fadeMs): fades out over fadeMs, then pauses; stop(fadeMs) stops instead.
 * - setBalance(fadeMs) mutes and setVolume(fadeMs) unmutes, fading; setStreamVolume(delta) turns the
 *   level up or down by delta; setVolumes(left, right) sets each channel.
 * - setStartOffset(ms): how often the volume listener hears (position / duration, position,
 *   duration) while playing; 0 for once a second.
 */
abstract class AudioPlayer : MusicPlayer, StreamVolumeControl, MusicPlayerSetup {
    protected val handler = Handler(Looper.getMainLooper())
    protected var loadCallback: (() -> Unit)? = null
    /** MusicHandler's onLoadListener: its callers set it to run when the track has played to its end. */
    private var onLoadListener: (() -> Unit)? = null
    private var volumeListener: VolumeChangeListener? = null
    /** Runs when the track has played to its end (not when it loops). */
    var onComplete: (() -> Unit)? = null
    private var progressPeriod = 0L
    protected var preparing = false
    protected var prepared = false
    private var released = false
    /** Playing is wanted: set by a fade in, so a track still preparing starts once prepared. */
    private var startWanted = false
    private var startFade = 0
    private var maxVolume = 100
    private var level = 0f
    private var left = 100
    private var right = 100
    private var loopsLeft = 0
    private var fadeStep: Runnable? = null
    private val progress = object : Runnable {
        override fun run() {
            val listener = volumeListener
            if (listener != null && prepared && isPlaying()) {
                val duration = getDuration()
                val position = currentPosition()
                listener.onVolumeUpdate(if (duration > 0) position.toFloat() / duration else 0f, position, duration)
            }
            // While playing is wanted: a stall (the engine buffering) does not end the updates.
            if (listener != null && !released && startWanted) {
                handler.postDelayed(this, if (progressPeriod > 0) progressPeriod else 1000L)
            }
        }
    }

    protected abstract fun prepareSource()
    protected abstract fun startEngine()
    protected abstract fun pauseEngine()
    protected abstract fun stopEngine()
    protected abstract fun releaseEngine()
    protected abstract fun engineVolume(left: Float, right: Float)
    protected abstract fun currentPosition(): Int

    fun apply() {
        if (preparing || prepared || released) {
            return
        }
        preparing = true
        prepareSource()
    }

    /** The engine calls this once the source is prepared. */
    protected fun onPrepared() {
        preparing = false
        prepared = true
        applyLevel()
        loadCallback?.invoke()
        if (startWanted) {
            setFadeRange(startFade, maxVolume)
        }
    }

    /** The engine calls this when the track has played to its end. */
    protected open fun onTrackEnd() {
        if (loopsLeft > 0) {
            loopsLeft--
            seekTo(0)
            startEngine()
            return
        }
        startWanted = false
        handler.removeCallbacks(progress)
        onLoadListener?.invoke()
        onComplete?.invoke()
    }

    fun release() {
        released = true
        startWanted = false
        cancelFade()
        handler.removeCallbacks(progress)
        if (prepared || preparing) {
            releaseEngine()
        }
        prepared = false
        preparing = false
    }

    override fun isReady(): Boolean = preparing

    override fun setFadeRange(minVolume: Int, maxVolume: Int) {
        this.maxVolume = maxVolume.coerceIn(0, 100)
        startWanted = true
        startFade = minVolume
        if (!prepared) {
            return
        }
        if (!isPlaying()) {
            level = 0f
            applyLevel()
            startEngine()
        }
        handler.removeCallbacks(progress)
        handler.post(progress)
        fadeTo(this.maxVolume.toFloat(), minVolume, null)
    }

    override fun setPriority(priority: Int) {
        fadeOut(priority) { pauseEngine() }
    }

    fun stop(fadeMs: Int) {
        fadeOut(fadeMs) { stopEngine() }
    }

    private fun fadeOut(fadeMs: Int, then: () -> Unit) {
        startWanted = false
        if (!prepared) {
            return
        }
        handler.removeCallbacks(progress)
        fadeTo(0f, fadeMs) {
            if (!released) {
                then()
            }
        }
    }

    override fun setLooping(loops: Int) {
        loopsLeft = if (loops != 0) Int.MAX_VALUE else 0
    }

    override fun setLoopCount(loopCount: Int) {
        loopsLeft = loopCount.coerceAtLeast(0)
    }

    override fun setVolume(percent: Int) {
        fadeTo(maxVolume.toFloat(), percent, null)
    }

    override fun setBalance(balance: Int) {
        fadeTo(0f, balance, null)
    }

    override fun setStreamVolume(volume: Int) {
        maxVolume = (maxVolume + volume).coerceIn(0, 100)
        cancelFade()
        level = maxVolume.toFloat()
        applyLevel()
    }

    override fun setVolumes(leftVol: Int, rightVol: Int) {
        left = leftVol.coerceIn(0, 100)
        right = rightVol.coerceIn(0, 100)
        applyLevel()
    }

    override fun getVolume(): Int = level.toInt()

    override fun setStartOffset(timeMs: Long) {
        progressPeriod = timeMs
    }

    override fun setOnLoad(onLoadListener: (() -> Unit)?) {
        this.onLoadListener = onLoadListener
    }

    override fun setVolumeListener(volumeChangeListener: VolumeChangeListener?) {
        volumeListener = volumeChangeListener
    }

    private fun applyLevel() {
        if (prepared && !released) {
            engineVolume(level / 100f * left / 100f, level / 100f * right / 100f)
        }
    }

    private fun cancelFade() {
        fadeStep?.let { handler.removeCallbacks(it) }
        fadeStep = null
    }

    /** Moves the level to target in 50 ms steps over durationMs, then runs done. */
    private fun fadeTo(target: Float, durationMs: Int, done: (() -> Unit)?) {
        cancelFade()
        val steps = (durationMs / FADE_STEP_MS).coerceAtLeast(1)
        val delta = (target - level) / steps
        val step = object : Runnable {
            var remaining = steps
            override fun run() {
                remaining--
                level = if (remaining <= 0) target else level + delta
                applyLevel()
                if (remaining > 0) {
                    handler.postDelayed(this, FADE_STEP_MS.toLong())
                } else {
                    fadeStep = null
                    done?.invoke()
                }
            }
        }
        if (durationMs <= 0) {
            level = target
            applyLevel()
            done?.invoke()
            return
        }
        fadeStep = step
        handler.post(step)
    }

    companion object {
        private const val FADE_STEP_MS = 50
    }
}
