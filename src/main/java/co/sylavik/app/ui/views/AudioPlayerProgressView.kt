package co.sylavik.app.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * The progress of a playing audio: a seek bar between the elapsed and the total time. The bar
 * runs smoothly between position updates; dragging it seeks once the drag ends.
 */
class AudioPlayerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the position the user dragged to, in ms. */
    interface Listener {
        fun onSeek(positionInMs: Long)
    }

    var playerEventListener: Listener? = null
    var isSeekable: Boolean = true
        set(value) {
            field = value
            seekBar.isEnabled = value
        }
    var audioDurationInMs: Long = 0
    var currentAudioPositionInMs: Long = 0
    var isProgressDragged: Boolean = false
    var progressAnimator: ValueAnimator? = null

    private val elapsedText = TextView(context)
    private val seekBar = SeekBar(context)
    private val durationText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        seekBar.max = MAX_PROGRESS
        seekBar.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        addView(elapsedText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(durationText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        updateProgress(0, 0)
    }

    /** Shows the elapsed and the total time. */
    fun updateProgress(durationInMs: Long, positionInMs: Long) {
        audioDurationInMs = durationInMs
        elapsedText.text = DateUtils.formatElapsedTime(positionInMs / 1000)
        durationText.text = DateUtils.formatElapsedTime(durationInMs / 1000)
    }

    /**
     * Moves the bar to the position; while playing, it then runs on by itself until the next call.
     * Ignored while the user drags the bar.
     */
    fun setPosition(durationInMs: Long, positionInMs: Long, playing: Boolean) {
        updateProgress(durationInMs, positionInMs)
        if (isProgressDragged) {
            return
        }
        currentAudioPositionInMs = positionInMs
        progressAnimator?.cancel()
        progressAnimator = null
        val progress = if (durationInMs > 0) (MAX_PROGRESS * positionInMs / durationInMs).toInt() else 0
        seekBar.progress = progress
        if (playing && durationInMs > positionInMs) {
            progressAnimator = ValueAnimator.ofInt(progress, MAX_PROGRESS).apply {
                duration = durationInMs - positionInMs
                interpolator = LinearInterpolator()
                addUpdateListener { seekBar.progress = it.animatedValue as Int }
                start()
            }
        }
    }

    fun setOnPlayerEventListener(listener: Listener?) {
        playerEventListener = listener
    }

    /** Moves the bar to the progress, 0 to 1000. */
    fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    /** Stops the bar and moves it back to the start. */
    fun resetProgress() {
        progressAnimator?.cancel()
        progressAnimator = null
        currentAudioPositionInMs = 0
        setProgress(0)
        updateProgress(audioDurationInMs, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.pause()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_PROGRESS = 1000
    }
}
